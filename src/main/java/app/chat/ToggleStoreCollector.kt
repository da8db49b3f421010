/*
 * Stores each emitted Boolean in privateModeEnabled, then publishes the same value to
 * privateModeLiveData.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class ToggleStoreCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.privateModeEnabled = value
        chat.privateModeLiveData.value = value
    }
}
