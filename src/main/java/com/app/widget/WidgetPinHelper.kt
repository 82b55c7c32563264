package com.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

private var appWidgetManager: AppWidgetManager? = null

const val ACTION_CREATE_WG_ONE = "creat_wg_one"

/**
 * Non-null while a receiver is registered and waiting; the receiver clears it when the broadcast
 * arrives, so a later call registers anew.
 */
var createWpReceiver: AppWgBroadcastReceiver? = null

fun showApWidget(context: Context): Boolean {
    // Cached in a file-level variable and replaced on every call.
    appWidgetManager = AppWidgetManager.getInstance(context)
    return try {
        val dataProvider =
            ComponentName(context, ShortcutWidgetProvider::class.java)
        val filter = IntentFilter()
        filter.addAction(ACTION_CREATE_WG_ONE)
        // One receiver at a time, on the application context: it unregisters itself and clears
        // createWpReceiver once the pin broadcast arrives. From Android 14 (targetSdk 34) it must
        // be marked not exported: the pin callback is the app's own PendingIntent.
        if (createWpReceiver == null) {
            createWpReceiver = AppWgBroadcastReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.applicationContext.registerReceiver(createWpReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.applicationContext.registerReceiver(createWpReceiver, filter)
            }
        }
        // Carries only the action the filter matches, so the registered receiver picks it up.
        val intent = Intent()
        intent.action = ACTION_CREATE_WG_ONE
        // Request code 0 with the same action yields one shared PendingIntent across calls.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Returns whether the launcher accepted the pin request; the broadcast fires only after
        // the user confirms. Any exception, including one from registering the receiver, yields
        // false.
        appWidgetManager!!.requestPinAppWidget(dataProvider, null, pendingIntent)
    } catch (e: java.lang.Exception) {
        false
    }


}
