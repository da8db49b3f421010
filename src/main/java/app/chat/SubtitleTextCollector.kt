/*
 * Forwards each emitted string, unchanged, to the view model's pollsState through tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class SubtitleTextCollector(private val chat: ChatViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        chat.pollsState.tryEmit(value)
    }
}
