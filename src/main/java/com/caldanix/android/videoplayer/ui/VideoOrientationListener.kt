package com.caldanix.android.videoplayer.ui

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.View
import app.contentui.ScreenOrientationListener
import com.caldanix.android.R

class VideoOrientationListener(private val activity: VideoPlayerActivity) : ScreenOrientationListener(activity) {

    /**
     * Icons are toggled even with auto-rotate off. Only requestedOrientation depends on the
     * setting.
     */
    override fun onScreenOrientationChanged(orientation: Int) {
        // Follow the sensor only while auto-rotate is on; 1 is portrait, 2 is landscape
        val isAutoRotateEnabled =
            Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

        if (isAutoRotateEnabled) {
            // Values other than 1 or 2 leave requestedOrientation unchanged.
            when (orientation) {
                1 -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }

                2 -> {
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
            if (orientation == 1) View.VISIBLE else View.GONE
        // For any other orientation value, both icons end up GONE. The safe call skips views the
        // layout lacks.
        activity.binding.playerView.findViewById<View>(R.id.iv_exo_out)?.visibility =
            if (orientation == 2) View.VISIBLE else View.GONE
    }
}
