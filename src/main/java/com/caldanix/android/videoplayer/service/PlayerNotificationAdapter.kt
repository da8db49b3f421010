/*
 * Supplies the player notification's title, text, icon and tap action from values fixed at
 * construction, not from the player's current item. The title is always the course name, and the
 * text is the video name, or the course name when the video name is empty.
 */
package com.caldanix.android.videoplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.caldanix.android.R

class PlayerNotificationAdapter(
    private val courseName: String,
    private val service: PlayerService,
    private val clazz: Class<*>,
    private val videoName: String
) : PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target class; NEW_TASK
     * is needed because the intent starts an activity from a Service.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? = PendingIntent.getActivity(
        service,
        0,
        Intent(service, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return courseName
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return if (TextUtils.isEmpty(videoName)) {
            courseName
        } else {
            videoName
        }
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        // Decodes the logo on every call and returns it at once, so the callback is never used.
        return BitmapFactory.decodeResource(service.resources, R.drawable.study_iq_logo)
    }

}
