package com.pelrator.oieuehxal.mxuwhahkakx.model

/**
 * The currency list of the backend; data may be null when the call fails on its side.
 */
data class CurrencyListResponse(val code: Int, val msg: String?, val data: List<DataDTO>?) {
    /**
     * Every field is nullable, so readers must handle a missing code, icon or name.
     */
    data class DataDTO(val currency: String?, val flagIcon: String?, val currencyName: String?)
}
