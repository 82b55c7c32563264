package com.pelrator.oieuehxal.mxuwhahkakx.model

/**
 * Same shape as ApiResponse but carries a RateResult.
 */
data class RateResponse(
    val msg: String,
    val result: RateResult,
    val status: Int
)
