/*
 * Immutable value of camount plus six strings; data-class equality compares all seven fields.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

data class Result(val camount: Double,
             val from: String,
             val fromname: String,
             val rate: String,
             val to: String,
             val toname: String,
             val updatetime: String)
