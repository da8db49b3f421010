/*
 * Forwards stage events from the view model to the hosting player activity, using a private
 * handler passed to collect that compares each emitted user ID with the current user.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.FlowCollector
import app.resources.ViewIds

/**
 * Collects stage state events and passes the current message to the player activity
 * when the event concerns another user.
 */
class StagesCollector(private val fragment: ChatFragment) {

    suspend fun collect() {
        fragment.viewModel.stagesState.collect(StagesHandler(fragment))
    }

    private class StagesHandler(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (value == fragment.viewModel.getUserId()) {
                (fragment.requireActivity() as? IVSPlayerActivity)?.supportFragmentManager
                    ?.findFragmentById(ViewIds.ivsStagesFragmentContainer)
            } else {
                // For another user's ID, the current message is flagged as coming from another
                // user and then passed on. If the message is null, null is passed. The cast below
                // is unchecked, so a host of another type throws ClassCastException.
                fragment.viewModel.currentMessage?.fromOtherUser = true
                (fragment.requireActivity() as IVSPlayerActivity).updateStageParticipant(fragment.viewModel.currentMessage)
            }
        }
    }
}
