/*
 * Switches playback to a chosen downloaded item. Any current video is stopped, tracked as
 * engagement and has its watch time saved, and then the view model's argument video and position
 * are set to the selection.
 */
package app.videoplayer

import player.action.PlayerAction
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import downloads.DownloadedContent

class ContentSelectHandler(
    private val activity: VideoPlayerActivity,
) : (DownloadedContent) -> Unit {
    override fun invoke(selected: DownloadedContent) {
        val current = activity.viewModel.currentVideo.value
        if (current != null) {
            // A missing player reads as 0 for both the duration and the position.
            val dur = activity.player?.duration ?: 0L
            val pos = activity.player?.currentPosition ?: 0L
            activity.player?.stop()
            activity.trackPlayerInteraction(current, PlayerAction.VideoEngagement.INSTANCE)
            activity.viewModel.updateWatchTime(current, pos, dur)
        }
        activity.viewModel.argVideo.value = selected.content
        // indexOf gives -1 when the selection is not in contentItems.
        activity.viewModel.argPosition.value = activity.viewModel.contentItems.value.indexOf(selected)
    }
}
