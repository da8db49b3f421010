package handlers

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import android.app.Activity
import android.provider.Settings

/**
 * Follows the device's physical orientation for the player screen: once the device is turned to
 * the orientation the screen was locked to (fullscreen locks landscape), the lock is released so
 * auto-rotate applies again. Does nothing while auto-rotate is off.
 */
class OrientationEventListenerImpl(private val activity: Activity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 1) return
        val requested = activity.requestedOrientation
        val isLandscape = orientation in 60..120 || orientation in 240..300
        val isPortrait = orientation <= 20 || orientation >= 340
        val lockedLandscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val lockedPortrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if ((lockedLandscape && isLandscape) || (lockedPortrait && isPortrait)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
