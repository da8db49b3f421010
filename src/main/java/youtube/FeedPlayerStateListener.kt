package youtube

import com.google.android.youtube.player.YouTubePlayer
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

/** Keeps the post screen's player state: shown once the video starts, hidden after an error. */
class FeedPlayerStateListener(private val activity: FeedDetailsActivity) : YouTubePlayer.PlayerStateChangeListener {
    override fun onLoading() {}

    override fun onLoaded(videoId: String?) {}

    override fun onAdStarted() {}

    override fun onVideoStarted() {
        activity.viewModel.showPlayerView.set(true)
    }

    override fun onVideoEnded() {}

    override fun onError(reason: YouTubePlayer.ErrorReason?) {
        activity.viewModel.showPlayerView.set(false)
    }
}
