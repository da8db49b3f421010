/*
 * Forwards each emitted Boolean to the view model's isWebSocketClosed via tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class FieldFlagCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.isWebSocketClosed.tryEmit(value)
    }
}
