/*
 * Wraps a downstream collector so each doubts response, null included, is stored in the view
 * model's doubtsMsg before being passed on unchanged.
 */
package app.chat

import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

class AskDoubtsMessagesCollector(private val collector: FlowCollector<AskDoubtsMessagesResponse?>, private val viewModel: ChatViewModel) : FlowCollector<AskDoubtsMessagesResponse?> {
    override suspend fun emit(value: AskDoubtsMessagesResponse?) {
        viewModel.doubtsMsg.value = value
        collector.emit(value)
    }
}
