/*
 * Receives YouTube player events for the feed details screen. Once the player is ready, it is
 * stored on the activity and the video id kept in feedDetailsViewModel.searchQuery is loaded. Each
 * playback-position tick is saved to activity.currentSecond, so a later load resumes from that
 * point.
 */
package feed.detail

import androidx.lifecycle.Lifecycle

import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils

class PlayerStateListener(
    private val activity: FeedDetailsActivity,
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        activity.apply {
            this.youTubePlayer = youTubePlayer
            // ReactionStateObserver checks this flag, together with isPlayerInitialized, so that
            // it does not initialize the player a second time.
            isPlayerReady = true
            val videoId = feedDetailsViewModel.searchQuery
            videoId?.let {
                // The video is loaded and played only while the activity is resumed; otherwise it
                // is just cued. In both cases it starts at the last saved second.
                YouTubePlayerUtils.loadOrCueVideo(
                    youTubePlayer,
                    lifecycle.currentState == Lifecycle.State.RESUMED,
                    videoId,
                    currentSecond,
                )
            }
        }
    }

    override fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float,
    ) {
        activity.currentSecond = second
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate,
    ) {
    }
}
