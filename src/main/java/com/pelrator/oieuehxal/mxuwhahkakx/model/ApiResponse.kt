package com.pelrator.oieuehxal.mxuwhahkakx.model

/**
 * Wraps a Result with the service's msg and status.
 */
data class ApiResponse(
    val msg: String,
    val result: Result,
    val status: Int
)
