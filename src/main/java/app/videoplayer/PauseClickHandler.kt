/*
 * On click, resumes playback in the activity's player and swaps which control is visible.
 */
package app.videoplayer

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity

class PauseClickHandler(
    private val activity: VideoPlayerActivity,
    private val playerView: StyledPlayerView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing without a player or once the position is past the duration; a position
        // equal to the duration still resumes.
        activity.player?.let { player ->
            if (player.currentPosition <= player.duration) {
                player.playWhenReady = true
                // The two buttons swap: exo_pause is shown and the clicked view is hidden.
                playerView.findViewById<View>(R.id.exo_pause)?.visibility = View.VISIBLE
                view.visibility = View.GONE
            }
        }
    }
}
