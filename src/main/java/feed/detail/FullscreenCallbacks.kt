/*
 * Switches the feed details screen between its inline player layout and the YouTube player's
 * fullscreen view when the player library reports fullscreen changes. Both callbacks keep
 * activity.isFullscreen, the visibility of the two containers and the requested orientation in
 * step, and exiting undoes what entering set up.
 */
package feed.detail

import android.content.pm.ActivityInfo
import android.view.View

import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

class FullscreenCallbacks(
    private val activity: FeedDetailsActivity,
) : FullscreenListener {

    override fun onEnterFullscreen(
        fullscreenView: View,
        exitFullscreen: () -> Unit,
    ) {
        activity.isFullscreen = true
        activity.playerUiContainer.visibility = View.GONE
        activity.fullscreenViewContainer.apply {
            visibility = View.VISIBLE
            // The library hands over its own fullscreen view, which onExitFullscreen later removes
            // with removeAllViews.
            addView(fullscreenView)
        }
        // Sensor landscape is requested only when the activity is not already set to plain
        // landscape, so an existing landscape setting is kept.
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onExitFullscreen() {
        activity.isFullscreen = false
        activity.playerUiContainer.visibility = View.VISIBLE
        activity.fullscreenViewContainer.apply {
            visibility = View.GONE
            removeAllViews()
        }
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            // switch to portrait first, then hand orientation back to the sensor
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
