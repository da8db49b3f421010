/*
 * Forwards each streaming response downstream only after passing it to the view model's
 * streamingResponse, so that call always precedes the downstream emit.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import kotlinx.coroutines.flow.FlowCollector

class StreamingCollector(
    private val collector: FlowCollector<StreamingResponse>,
    private val viewModel: PlayerViewModel
) : FlowCollector<StreamingResponse> {
    override suspend fun emit(value: StreamingResponse) {
        val response = value;
        viewModel.streamingResponse.i(response);
        collector.emit(response);
    }
}
