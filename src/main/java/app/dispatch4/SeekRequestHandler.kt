package app.dispatch4

/**
 * Callback for seek requests on the video player.
 * Sets the flag, schedules control hide, and performs position seeking logic.
 */
class SeekRequestHandler(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : (Long) -> Unit {

    override fun invoke(seekPosition: Long) {
        val a = activity
        // The flag is set before branching, so both paths leave isLiveStream true.
        a.isLiveStream = true
        a.scheduleControlsHide()
        // Exactly 1000 takes the paused path, with no seek and no analytics event.
        if (seekPosition == 1000L) {
            a.handleStreamPaused()
        } else {
            a.resetPlaybackState()
            com.cynerix.ivs.player.ui.IVSPlayerActivity.seekToPosition(a, seekPosition)
            a.sendAnalyticsEvent("seekbar_clicked")
        }
    }
}
