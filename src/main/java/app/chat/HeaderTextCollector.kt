/*
 * Forwards each emitted string, unchanged and unfiltered, to headerTextState through tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector

class HeaderTextCollector(private val chat: ChatViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        chat.headerTextState.tryEmit(value)
    }
}
