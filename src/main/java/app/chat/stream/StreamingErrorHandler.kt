package app.chat.stream

import com.cynerix.ivs.chat.repository.models.StreamingResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither emits nor rethrows, so e is dropped.
 */
class StreamingErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<StreamingResponse>, e: Throwable) {
        // Errors from the source are ignored.
    }
}
