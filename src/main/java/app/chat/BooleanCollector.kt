/*
 * Mirrors each emitted Boolean into the chat view model's isBroadcasting field.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.isBroadcasting = value
    }
}
