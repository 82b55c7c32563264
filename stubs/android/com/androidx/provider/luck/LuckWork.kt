// Stand-in for the ad SDK's LuckWork: no ad server, so an ad is reported shown and closed at once (or after
// showDelayMs, which a test sets), on the main looper as an SDK's answer comes (its id kept in LOADED).
package com.androidx.provider.luck

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.androidx.basis.fore.ent.BasisEntry
import com.androidx.provider.callback.ResourceCallback

object LuckWork {
    /** The ids of the ads asked for, oldest first. */
    @JvmField
    val LOADED = mutableListOf<String>()

    /** How long an ad takes to load before it shows. */
    @JvmField
    var showDelayMs = 0L

    @JvmStatic
    fun loadV(activity: Activity, entry: BasisEntry, b: Boolean, callback: ResourceCallback) {
        LOADED.add(entry.pid)
        Handler(Looper.getMainLooper()).postDelayed({
            callback.onShow()
            callback.onRewardFinish(1, entry.pid)
            callback.onClose()
        }, showDelayMs)
    }

    // Native ads show nothing.
    @JvmStatic
    fun loadN(activity: Activity, entry: BasisEntry, viewGroup: ViewGroup, b: Boolean, type: Int) {
    }
}
