/*
 * A bound service that shows a media-style playback notification for the ExoPlayer a client places
 * in its binder. The client binds, sets PlayerBinder.player, then calls startNotification with the
 * names and the activity class to reopen. ExoPlayer's PlayerNotificationManager then posts and
 * updates the notification, and its listener records in isForeground whether the notification is
 * shown. A new start, an unbind, task removal and destroy each detach the manager from the player,
 * which takes the notification down.
 */
package com.caldanix.android.videoplayer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.caldanix.android.R
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.ui.R as ExoUiR

class PlayerService : Service() {

    private val binder = PlayerBinder()
    private var notificationManager: PlayerNotificationManager? = null
    private var isForeground = false

    /**
     * Call this after binder.player is set: the manager takes that player now and is not rebound
     * if the field changes later.
     */
    fun startNotification(courseName: String, videoName: String, clazz: Class<*>) {
        // Release the existing notification manager first
        notificationManager?.setPlayer(null)
        notificationManager = null

        val exo_notification_play = ExoUiR.drawable.exo_notification_play
        val exo_notification_pause = ExoUiR.drawable.exo_notification_pause
        val exo_notification_stop = ExoUiR.drawable.exo_notification_stop
        val exo_notification_rewind = ExoUiR.drawable.exo_notification_rewind
        val exo_notification_fastforward = ExoUiR.drawable.exo_notification_fastforward
        val exo_notification_previous = ExoUiR.drawable.exo_notification_previous
        val exo_notification_next = ExoUiR.drawable.exo_notification_next
        val mediaDescriptionAdapter = PlayerNotificationAdapter(courseName, this, clazz, videoName)
        // Only these callbacks change isForeground; nothing here calls startForeground, so the
        // flag tracks whether the notification is shown.
        val notificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                isForeground = false
            }

            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                isForeground = true
            }
        }

        // Repeating this on each start is harmless, because Android ignores creation of a channel
        // id that already exists apart from name and description updates.
        val notificationChannelId = "player_channel"
        NotificationUtil.createNotificationChannel(
            this,
            notificationChannelId,
            R.string.player_channel_name,
            R.string.player_channel_description,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // 43690 is the notification id; the same id on each call keeps a single notification
        // instead of stacking new ones.
        notificationManager = PlayerNotificationManager.Builder(this, 43690, notificationChannelId)
            .setMediaDescriptionAdapter(mediaDescriptionAdapter)
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.ic_notification)
            .setPlayActionIconResourceId(exo_notification_play)
            .setPauseActionIconResourceId(exo_notification_pause)
            .setStopActionIconResourceId(exo_notification_stop)
            .setRewindActionIconResourceId(exo_notification_rewind)
            .setFastForwardActionIconResourceId(exo_notification_fastforward)
            .setPreviousActionIconResourceId(exo_notification_previous)
            .setNextActionIconResourceId(exo_notification_next)
            .build().apply {
            // Each change re-renders the notification
            setVisibility(1)
            // The compact view shows rewind, play or pause and fast-forward; previous and next are
            // hidden in both views.
            setUseRewindActionInCompactView(true)
            setUseFastForwardActionInCompactView(true)
            setUsePreviousAction(false)
            setUsePreviousActionInCompactView(false)
            setUseNextAction(false)
            setUseNextActionInCompactView(false)
            // Attaching the player is what first posts the notification.
            setPlayer(binder.player)
        }
    }

    override fun onDestroy() {
        notificationManager?.setPlayer(null)
        notificationManager = null
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        notificationManager?.setPlayer(null)
        notificationManager = null
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Returns the default result, so onRebind is not requested, and a client binding again must
     * call startNotification again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        notificationManager?.setPlayer(null)
        notificationManager = null
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * True while the playback notification is posted, so playback goes on in the background.
     */
    val isBackgroundPlayEnabled: Boolean
        get() = isForeground

    inner class PlayerBinder : Binder() {
        /**
         * Set by the bound client and read only by startNotification.
         */
        var player: ExoPlayer? = null

        fun getService(): PlayerService = this@PlayerService
    }
}
