// Stand-in for the ad SDK's PlateMmkvUtils: a key-value store kept in the app's SharedPreferences.
package com.androidx.utils

import android.content.Context
import android.content.SharedPreferences

object PlateMmkvUtils {
    lateinit var context: Context
        private set

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("plate_mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun set(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun set(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
}
