/*
 * Stores each emitted Boolean in handRaiseEnabled, then publishes the same value to
 * handRaiseLiveData.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class StoredFlagCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.handRaiseEnabled = value
        chat.handRaiseLiveData.value = value
    }
}
