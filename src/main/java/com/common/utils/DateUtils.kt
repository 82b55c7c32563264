/*
 * Formats a date with the given pattern in the device's default locale, with a new formatter for
 * each call.
 */
package com.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun dateToStr(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
