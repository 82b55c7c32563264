package com.pelrator.oieuehxal.mxuwhahkakx.model

/**
 * Wraps a Result with the service's msg and status; toString prints a fixed label, not the class
 * name.
 */
data class ApiResponse(
    val msg: String,
    val result: Result,
    val status: Int
) {
    override fun toString(): String = "IYETEHALLBG(msg=$msg, result=$result, status=$status)"
}
