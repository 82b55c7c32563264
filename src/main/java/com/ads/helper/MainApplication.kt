/*
 * Publishes the application as CONTEXT and sets up PlateMmkvUtils once for the process.
 */
package com.ads.helper

import android.app.Application
import android.content.Context
import com.androidx.utils.PlateMmkvUtils

class MainApplication : Application() {

    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        // CONTEXT is lateinit, so any read of it before this assignment throws.
        CONTEXT = this
        PlateMmkvUtils.init(this)
    }

    /**
     * Starts the keep-alive service with its notification.
     */
    fun showwNewNotify() = showNotify(this)
}
