/*
 * Handles a chosen bookmark: it logs an analytics event, seeks the recorded player to the
 * bookmark's start, and takes the view model out of live mode.
 */
package app.dispatch4

import com.cynerix.ivs.chat.repository.models.BookmarksData
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter

class BookmarkSeekHandler(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val response = p1 as BookmarksData
        (activity.application as EventReporter).logEvent(
            "important_concept", AnalyticsConstants.classMetaData, null
        )
        activity.viewModel.run {

            // A null start time falls back to 0, the beginning of the recording.
            vodPlayerView?.player?.seekTo(response.startTime ?: 0L)
            needsSeekToLive = false
            if (isLive.value == true) {
                setLive(false)
            }
        }
    }
}
