/*
 * On each true value from a Boolean flow, hands the player's current position and duration for the
 * current video to the view model's updateWatchTime, then shows the play view and hides the pause
 * view. False values change nothing.
 */
package app.videoplayer

import android.view.View
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import kotlinx.coroutines.flow.Flow

class PlaybackPauseCollector(
    private val scope: Flow<Boolean>,
    private val activity: VideoPlayerActivity
) {
    suspend fun collectPause() {
        // Handles the values emitted by the flow
        scope.collect { isPaused: Boolean ->
            if (isPaused) {
                activity.viewModel.currentVideo.value?.let { content ->
                    val viewModel = activity.viewModel
                    // A null player skips only the watch-time update; the view changes below still
                    // run.
                    val currentPosition = activity.player?.currentPosition ?: return@let
                    val duration = activity.player?.duration ?: return@let
                    viewModel.updateWatchTime(content, currentPosition, duration)
                }
                // These views are looked up in the whole activity, not in the player view.
                activity.findViewById<View>(R.id.exo_play)?.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.exo_pause)?.visibility = View.GONE
            }
        }
    }
}
