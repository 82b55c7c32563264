// Stand-in for the ad SDK's PlateStringUtils: reads a string resource of the app.
package com.androidx.utils

object PlateStringUtils {
    @JvmStatic
    fun getString(resId: Int): String = PlateMmkvUtils.context.getString(resId)
}
