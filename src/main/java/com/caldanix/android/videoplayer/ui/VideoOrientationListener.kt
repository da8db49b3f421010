/*
 * Reacts to orientation changes in the video player. With system auto-rotate on, it locks the
 * activity to the sensor variant of the reported orientation. In every case it shows one of two
 * player-control icons to match the orientation.
 */
package com.caldanix.android.videoplayer.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import app.contentui.ScreenOrientationListener
import com.caldanix.android.R

class VideoOrientationListener(private val activity: VideoPlayerActivity) : ScreenOrientationListener(activity) {

    override fun onScreenOrientationChanged(orientation: Int) {
        // Follow the sensor only while auto-rotate is on
        val isAutoRotateEnabled =
            Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

        // With auto-rotate off, the activity keeps whatever orientation it already requested.
        if (isAutoRotateEnabled) {
            // Values other than portrait or landscape leave requestedOrientation unchanged.
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }

        /**
         *
         * Exo Player control button's icon visibility handling.
         *
         */
        activity.binding.playerView.findViewById<View>(R.id.iv_exo_in)?.visibility =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        // Portrait shows only iv_exo_in and landscape only iv_exo_out, while any other value hides
        // both; the ?. calls skip an icon missing from the current layout.
        activity.binding.playerView.findViewById<View>(R.id.iv_exo_out)?.visibility =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
    }
}
