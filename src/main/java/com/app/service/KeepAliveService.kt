/*
 * Service that runs the same steps on every start command. It ensures the notification channel
 * exists, builds an ongoing low-importance notification that opens SplashActivityZs, and moves
 * itself to the foreground with it. START_STICKY asks the system to recreate the service after
 * killing it.
 */
package com.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zj.tax.investigation.R
import com.zj.tax.investigation.ui.splash.SplashActivityZs

/**
 * Foreground service that keeps the app's notification up; a tap on it opens the app.
 */
class KeepAliveService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels only exist from API 26. On older versions NotificationCompat
        // ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val tap = PendingIntent.getActivity(
            this, 0, Intent(this, SplashActivityZs::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("点击打开个税计算")
            .setContentIntent(tap)
            .setOngoing(true)
            .build()
        // Reusing NOTIFICATION_ID on every start updates a single notification instead of adding
        // another.
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    companion object {
        const val CHANNEL_ID = "keep_alive"
        const val NOTIFICATION_ID = 1001
    }
}
