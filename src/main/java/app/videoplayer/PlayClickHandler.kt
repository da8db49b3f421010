/*
 * Click listener that pauses playback: it clears playWhenReady, swaps the clicked view for the
 * player view's exo_play view, and saves the player's position and duration as watch time for the
 * current video.
 */
package app.videoplayer

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity

class PlayClickHandler(
    private val activity: VideoPlayerActivity,
    private val playerView: StyledPlayerView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.player?.playWhenReady = false
        playerView.findViewById<View>(R.id.exo_play)?.visibility = View.VISIBLE
        view.visibility = View.GONE

        // Watch time is saved only when both a current video and a player exist.
        activity.viewModel.currentVideo.value?.let { content ->
            activity.player?.let { player ->
                activity.viewModel.updateWatchTime(
                    content = content,
                    watchedTime = player.currentPosition,
                    totalTime = player.duration,
                )
            }
        }
    }
}
