package com.pelrator.oieuehxal.mxuwhahkakx.model

/**
 * Same shape as ApiResponse but carries a RateResult; toString uses its own fixed label.
 */
data class RateResponse(
    val msg: String,
    val result: RateResult,
    val status: Int
) {
    override fun toString(): String = "IYETEHALLBK(msg=$msg, result=$result, status=$status)"
}
