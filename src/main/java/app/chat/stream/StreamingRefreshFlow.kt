/*
 * Wraps source so each collection sends refreshed streaming responses through
 * StreamingRefreshCollector, reaching streamingResponse before the caller's collector.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import ie0.u0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamingRefreshFlow(
    private val source: u0_2<StreamingResponse>,
    private val viewModel: PlayerViewModel
) : Flow<StreamingResponse> {


    override suspend fun collect(collector: FlowCollector<StreamingResponse>) {
        source.collect(StreamingRefreshCollector(collector, viewModel))
    }
}
