/*
 * Forwards each emitted Boolean to the view model's pendingMessageReady via tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class BoxedFlagCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.pendingMessageReady.tryEmit(value)
    }
}
