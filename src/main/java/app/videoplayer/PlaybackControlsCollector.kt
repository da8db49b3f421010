/*
 * Hides or shows three views in the activity's player view each time a Boolean flow emits. The
 * emitted value is combined with a value read from the activity's controls state, so that at most
 * one of play and pause ends up visible.
 */
package app.videoplayer

import android.view.View
import com.caldanix.android.R
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import kotlinx.coroutines.flow.Flow

class PlaybackControlsCollector(
    private val scope: Flow<Boolean>,
    private val activity: VideoPlayerActivity
) {
    suspend fun collectControls() {
        // Handles the values emitted by the flow
        scope.collect { controlsVisible: Boolean ->
            val playerView = activity.binding.playerView
            // Read once per emission, so a change to loadingFlow alone updates nothing until this
            // flow emits again.
            val isPlaying = activity.controlsState.loadingFlow.value
            playerView.findViewById<View>(R.id.exo_p_bar)?.visibility =
                if (controlsVisible) View.VISIBLE else View.GONE
            // Play and pause are both hidden whenever controlsVisible is true; with false/false
            // only play shows.
            playerView.findViewById<View>(R.id.exo_play)?.visibility =
                if (!controlsVisible && !isPlaying) View.VISIBLE else View.GONE
            playerView.findViewById<View>(R.id.exo_pause)?.visibility =
                if (!controlsVisible && isPlaying) View.VISIBLE else View.GONE
        }
    }
}
