/*
 * Reacts to leave events from the view model through a private handler passed to collect. When an
 * emitted user ID matches the current user, the chat is shut down.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects leave state events and handles removal logic.
 */
class LeaveStateCollector(private val fragment: ChatFragment) {

    suspend fun collect() {
        fragment.viewModel.leaveState.collect(LeaveHandler(fragment))
    }

    private class LeaveHandler(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // IDs of other users are ignored. A match sends "Left", shows the removed state and,
            // if the host is a player activity, its playback error.
            if (value == fragment.viewModel.getUserId()) {
                fragment.viewModel.sendMessage("Left")
                fragment.showRemovedState()
                (fragment.requireActivity() as? IVSPlayerActivity)?.showPlaybackError()
            }
        }
    }
}
