/*
 * Flow of streaming responses; each collect runs source with a StreamingCollector, so every value
 * reaches streamingResponse before the caller's collector.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import ie0.u0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamingFlow constructor(
    private val source: u0_2<StreamingResponse>,
    private val viewModel: PlayerViewModel
) : Flow<StreamingResponse> {
    override suspend fun collect(collector: FlowCollector<StreamingResponse>) {
        source.collect(StreamingCollector(collector, viewModel));
    }
}
