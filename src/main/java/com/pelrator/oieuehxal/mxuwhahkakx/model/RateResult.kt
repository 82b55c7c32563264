/*
 * Immutable value: currency and name strings plus a String-keyed CurrencyBean map.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

data class RateResult(val currency: String,
                  val list: Map<String, CurrencyBean>,
                  val name: String)
