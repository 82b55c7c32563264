/*
 * Holds a currency's name, rate and update time, all as strings.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

data class CurrencyBean(
    val name: String,
    val rate: String,
    val updatetime: String
)
