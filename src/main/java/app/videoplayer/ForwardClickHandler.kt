/*
 * Seeks the activity's player forward on click and logs a Forward interaction for the current
 * video.
 */
package app.videoplayer

import player.action.PlayerAction
import android.view.View
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity

class ForwardClickHandler(
    private val activity: VideoPlayerActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no player, or with less than 5000 ms left, nothing happens: at 56000 of 60000 ms,
        // 61000 is not below 60000.
        activity.player?.let { player ->
            if (player.currentPosition + 5000 < player.duration) {
                player.seekForward()
                activity.viewModel.currentVideo.value?.let { content ->
                    activity.trackPlayerInteraction(content, PlayerAction.Forward.INSTANCE)
                }
            }
        }
    }
}
