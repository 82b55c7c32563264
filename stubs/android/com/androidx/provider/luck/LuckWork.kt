// Stand-in for the ad SDK's LuckWork: no ad server, so an ad is reported shown and closed at once.
package com.androidx.provider.luck

import android.app.Activity
import android.view.ViewGroup
import com.androidx.basis.fore.ent.BasisEntry
import com.androidx.provider.callback.ResourceCallback

object LuckWork {
    @JvmStatic
    fun loadV(activity: Activity, entry: BasisEntry, b: Boolean, callback: ResourceCallback) {
        callback.onShow()
        callback.onRewardFinish(1, entry.pid)
        callback.onClose()
    }

    // Native ads show nothing.
    @JvmStatic
    fun loadN(activity: Activity, entry: BasisEntry, viewGroup: ViewGroup, b: Boolean, type: Int) {
    }
}
