/*
 * Clears isLiveStream, calling cacheVodTimeText first only when it was set.
 */
package app.dispatch4

class ResumePlaybackAction(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : () -> Unit {

    override fun invoke() {
        if (activity.isLiveStream) {
            activity.cacheVodTimeText()
        }
        activity.isLiveStream = false
    }
}
