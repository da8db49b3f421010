package app.chat.socket

import com.cynerix.ivs.chat.repository.models.DeleteMessageResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * This is stateless, so one object serves every ChatSession collector.
 */
object DeleteMessageCollector : FlowCollector<DeleteMessageResponse> {
    // Deleted-message events are received but not acted on
    override suspend fun emit(value: DeleteMessageResponse) {

    }
}
