/*
 * Decorates a doubts flow: collecting it collects upstream through an AskDoubtsMessagesCollector,
 * so each emitted response updates doubtsMsg before reaching the caller's collector.
 */
package app.chat

import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AskDoubtsMessagesFlow(private val upstream: Flow<AskDoubtsMessagesResponse?>, private val viewModel: ChatViewModel) : Flow<AskDoubtsMessagesResponse?> {

    override suspend fun collect(collector: FlowCollector<AskDoubtsMessagesResponse?>) {
        upstream.collect(AskDoubtsMessagesCollector(collector, viewModel))
    }
}
