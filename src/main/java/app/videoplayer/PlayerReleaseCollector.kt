/*
 * For each non-null content emitted, stops the player, sets a player up again and then plays that
 * content through PlayContentAction. Null emissions are ignored.
 */
package app.videoplayer

import androidx.lifecycle.lifecycleScope
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlayerReleaseCollector(
    private val scope: Flow<Content?>,
    private val activity: VideoPlayerActivity
) {
    suspend fun collectRelease() {
        // Handles the values emitted by the flow
        scope.collect { content: Content? ->
            content?.let {
                activity.player?.stop()
                activity.setupPlayer()
                // Launched rather than awaited, so collection goes on, and the job ends if the
                // activity's lifecycle scope is cancelled.
                activity.lifecycleScope.launch(Dispatchers.Main) { PlayContentAction(it, activity)() }
            }
        }
    }
}
