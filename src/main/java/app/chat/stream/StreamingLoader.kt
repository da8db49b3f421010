/*
 * Fetches stream details for currentChannel, read when invoked, and emits that single response;
 * fetch exceptions reach the caller.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import kotlinx.coroutines.flow.FlowCollector

class StreamingLoader(
    private val viewModel: PlayerViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<StreamingResponse>) {
        val response = viewModel.repository.fetchStreamDetails(viewModel.currentChannel)
        collector.emit(response)
    }
}
