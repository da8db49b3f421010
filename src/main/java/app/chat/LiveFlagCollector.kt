/*
 * Forwards each emitted Boolean, unchanged and unfiltered, to liveFlagState through tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class LiveFlagCollector(private val chat: ChatViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        chat.liveFlagState.tryEmit(value)
    }
}
