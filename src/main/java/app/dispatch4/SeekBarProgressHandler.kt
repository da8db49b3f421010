package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Forwards each received value to IVSPlayerActivity's updatePlaybackUi handler.
 */
class SeekBarProgressHandler(
    private val activity: IVSPlayerActivity
) : (Int) -> Unit {

    override fun invoke(uiState: Int) {
        // The static helper receives the activity explicitly, and no state is kept here.
        IVSPlayerActivity.updatePlaybackUi(activity, uiState)
    }
}
