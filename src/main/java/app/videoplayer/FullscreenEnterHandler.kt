/*
 * Click listener that sets the activity to sensor landscape, shows the player view's iv_exo_out
 * view and hides the clicked view; FullscreenExitHandler does the reverse.
 */
package app.videoplayer

import android.content.pm.ActivityInfo
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity

class FullscreenEnterHandler(
    private val activity: VideoPlayerActivity,
    private val playerView: StyledPlayerView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // If the layout has no such id, nothing is shown, but the clicked view still hides.
        playerView.findViewById<View>(R.id.iv_exo_out)?.visibility = View.VISIBLE
        view.visibility = View.GONE
    }
}
