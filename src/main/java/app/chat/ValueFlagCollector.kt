/*
 * Stores each emitted Boolean in chattingEnabled, then publishes the same value to
 * chattingEnabledLiveData.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class ValueFlagCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.chattingEnabled = value
        chat.chattingEnabledLiveData.value = value
    }
}
