/*
 * Home-screen widget provider whose single tap target opens the splash screen. onUpdate builds the
 * RemoteViews once per provider instance and pushes them to this provider's widgets. onEnabled and
 * onDisabled store under the key isCreateWg whether at least one widget of this provider has been
 * placed.
 */
package com.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.androidx.utils.PlateMmkvUtils
import com.zj.tax.investigation.R
import com.zj.tax.investigation.ui.splash.SplashActivityZs

class ShortcutWidgetProvider : AppWidgetProvider() {


    /**
     * Null until the first onUpdate on this instance builds the views. Later updates reuse them.
     */
    private var remoteViews: RemoteViews? = null

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (remoteViews == null) {
            // Built once per provider instance; the tap handler always opens the splash screen,
            // and request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
            // update. FLAG_IMMUTABLE: required from targetSdk 31.
            remoteViews = RemoteViews(context!!.packageName, R.layout.gjfwpx_ntsjyqg)
            val intent = Intent(context, SplashActivityZs::class.java)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews!!.setOnClickPendingIntent(R.id.uapaf_yyzojxo_tyxzoek, pendingIntent)
        }
        // Updates through the provider's ComponentName rather than appWidgetIds, so every instance
        // receives the same views.
        appWidgetManager!!.updateAppWidget(if (context == null) null else ComponentName(context, ShortcutWidgetProvider::class.java), remoteViews)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        PlateMmkvUtils.set("isCreateWg", true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        PlateMmkvUtils.set("isCreateWg", false)
    }

}
