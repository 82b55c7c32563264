package com.app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.common.utils.ToastUtils

/**
 * Answers the broadcast the launcher sends once the widget is pinned, then unregisters itself.
 */
class AppWgBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_CREATE_WG_ONE) {
            ToastUtils.showShort("小组件添加成功")
            context.unregisterReceiver(this)
            // Cleared only if this is still the current receiver, so the next showApWidget
            // registers a new one.
            if (createWpReceiver === this) createWpReceiver = null
        }
    }
}
