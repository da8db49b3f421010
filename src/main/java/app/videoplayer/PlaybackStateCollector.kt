/*
 * For each Boolean emission, sets the visibility of the bar, play and pause views from that value
 * and the controls state's playingFlow value. It then reports a Play or Pause interaction for the
 * current video. The report is sent on every emission, repeated values included, and is skipped
 * only when no current video is set.
 */
package app.videoplayer

import android.view.View
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import kotlinx.coroutines.flow.Flow
import player.action.PlayerAction

class PlaybackStateCollector(
    private val scope: Flow<Boolean>,
    private val activity: VideoPlayerActivity
) {
    suspend fun collectState() {
        // Handles the values emitted by the flow
        scope.collect { isPlaying: Boolean ->
            val playerView = activity.binding.playerView
            val controlsVisible = activity.controlsState.playingFlow.value
            // The bar shows only for controlsVisible true and isPlaying false; true/true hides it.
            playerView.findViewById<View>(R.id.exo_p_bar)?.visibility =
                if (controlsVisible && !isPlaying) View.VISIBLE else View.GONE
            playerView.findViewById<View>(R.id.exo_play)?.visibility =
                if (!controlsVisible && !isPlaying) View.VISIBLE else View.GONE
            playerView.findViewById<View>(R.id.exo_pause)?.visibility =
                if (!controlsVisible && isPlaying) View.VISIBLE else View.GONE
            // Play is reported for true and Pause for false.
            activity.viewModel.currentVideo.value?.let { content ->
                activity.trackPlayerInteraction(
                    content,
                    if (isPlaying) PlayerAction.Play.INSTANCE else PlayerAction.Pause.INSTANCE
                )
            }
        }
    }
}
