/*
 * Does arithmetic through BigDecimal built from each double's decimal string, so sub(0.3, 0.1)
 * gives 0.2 instead of 0.19999999999999998.
 */
package com.apputils.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {
    fun div(a: Double, b: Double, scale: Int): Double =
        BigDecimal(a.toString()).divide(BigDecimal(b.toString()), scale, RoundingMode.HALF_UP).toDouble()

    fun sub(a: Double, b: Double): Double = BigDecimal(a.toString()).subtract(BigDecimal(b.toString())).toDouble()
}
