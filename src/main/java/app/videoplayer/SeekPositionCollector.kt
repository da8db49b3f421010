/*
 * Each emitted pair of positions yields a played time and a new last watched position in the view
 * model, and the played time is saved for the current video. Nothing happens while the player is
 * null or its duration is unset.
 */
package app.videoplayer

import com.google.android.exoplayer2.C
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.abs

class SeekPositionCollector(
    private val scope: Flow<Pair<Long, Long>>,
    private val activity: VideoPlayerActivity
) {
    suspend fun collectSeek() {
        // Handles the values emitted by the flow
        scope.collect { positions: Pair<Long, Long> ->
            activity.player?.let { exoPlayer ->
                if (exoPlayer.duration != C.TIME_UNSET) {
                    // Distance from the stored last position to the pair's first value, clamped to
                    // the duration; last 10000 and first 4000 give 6000.
                    val actualPlayedTime = abs(activity.viewModel.lastWatchedPosition - positions.first)
                        .coerceIn(0L, exoPlayer.duration)
                    // Stored before the content check, so it updates even when no video is
                    // current.
                    activity.viewModel.lastWatchedPosition = positions.second.coerceIn(0L, exoPlayer.duration)
                    val viewModel = activity.viewModel
                    val content = viewModel.currentVideo.value ?: return@let
                    // Runs in a new scope on the default dispatcher, not tied to the activity;
                    // toInt wraps values beyond the Int range.
                    CoroutineScope(Dispatchers.Default).launch {
                        viewModel.saveTotalWatchTime(content, actualPlayedTime.toInt())
                    }
                }
            }
        }
    }
}
