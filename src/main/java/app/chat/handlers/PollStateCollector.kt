/*
 * Forwards each poll model emitted by the chat view model's poll state to handlePoll on the player
 * activity's view model, and does nothing when the host activity is of another type.
 */
package app.chat.handlers

import com.cynerix.ivs.player.entity.PollDataModel
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.collectLatest

class PollStateCollector(val fragment: ChatFragment) {
    suspend fun collect() {
        fragment.chatViewModel.pollDataState.collectLatest { pollQuestionModel: PollDataModel ->
            (fragment.requireActivity() as? IVSPlayerActivity)?.viewModel?.handlePoll(pollQuestionModel)
        }
    }
}
