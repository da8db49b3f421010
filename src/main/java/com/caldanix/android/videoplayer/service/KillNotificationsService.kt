package com.caldanix.android.videoplayer.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat

/**
 * Bound by MainActivity while it lives; when the user removes the app's task, the app's
 * notifications are cleared and the service stops.
 */
class KillNotificationsService : Service() {

    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onTaskRemoved(rootIntent: Intent?) {
        NotificationManagerCompat.from(this).cancelAll()
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}
