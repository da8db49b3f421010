/*
 * Forwards each PollDataModel emitted by the flow to the view model's pollDataState via tryEmit.
 */
package app.chat

import com.cynerix.ivs.player.entity.PollDataModel
import kotlinx.coroutines.flow.FlowCollector

class PollDataCollector(private val chat: ChatViewModel) : FlowCollector<PollDataModel> {
    override suspend fun emit(value: PollDataModel) {
        chat.pollDataState.tryEmit(value)
    }
}
