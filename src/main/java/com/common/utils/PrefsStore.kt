package com.common.utils

import com.androidx.utils.PlateMmkvUtils

/**
 * The app's flags live in the SDK's store, so PlateMmkvUtils reads what is written here.
 */
object PrefsStore {
    /**
     * Enables the PrefsStore[key] = value syntax; only Boolean values are stored through it.
     */
    operator fun set(key: String, value: Boolean) = PlateMmkvUtils.set(key, value)

    fun getBoolean(key: String): Boolean = PlateMmkvUtils.getBoolean(key, false)

    /**
     * Like getBoolean, but a key never written reads true.
     */
    fun getBooleanNew(key: String): Boolean = PlateMmkvUtils.getBoolean(key, true)
}
