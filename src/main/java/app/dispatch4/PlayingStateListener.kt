package app.dispatch4

import playback.PlayState

/**
 * Callback that receives playback state changes and stores in the
 * IVSPlayerActivity's view model whether the state is PLAYING.
 */
class PlayingStateListener(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : (PlayState?) -> Unit {

    /**
     * A null state counts as not playing, so false is stored.
     */
    override fun invoke(state: PlayState?) {
        activity.viewModel.isReplayLiveData.value = state == PlayState.PLAYING
    }
}
