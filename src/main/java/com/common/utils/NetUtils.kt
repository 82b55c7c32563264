/*
 * Returns true only when an active network exists and reports itself connected. No active network
 * gives false.
 */
package com.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.ads.helper.MainApplication

fun isInternetAvailable(): Boolean {
    val manager = MainApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
