/*
 * Works like StreamingCollector: each refreshed response goes to the view model's
 * streamingResponse first, then to the wrapped collector.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import kotlinx.coroutines.flow.FlowCollector

class StreamingRefreshCollector(
    private val collector: FlowCollector<StreamingResponse>,
    private val viewModel: PlayerViewModel
) : FlowCollector<StreamingResponse> {
    override suspend fun emit(value: StreamingResponse) {
        val response = value
        viewModel.streamingResponse.i(response)
        collector.emit(response)
    }
}
