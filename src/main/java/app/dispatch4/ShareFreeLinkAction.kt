package app.dispatch4

import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.common.IVSDeeplinkShare
import app.chat.ui.EventReporter
import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Share action for free links.
 * Logs analytics then triggers the deeplink share.
 */
class ShareFreeLinkAction(
    private val activity: IVSPlayerActivity
) : () -> Unit {
    /**
     * The Application must implement both EventReporter and IVSDeeplinkShare, or a cast
     * throws.
     */
    override fun invoke() {
        val application = activity.getApplication()
        val reporter = application as EventReporter
        // The event is logged before the share starts.
        reporter.logEvent("share_free_link", AnalyticsConstants.classMetaData, null)
        val deeplinkShare = application as IVSDeeplinkShare
        deeplinkShare.share()
    }
}
