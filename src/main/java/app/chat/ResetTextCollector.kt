package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

/** Clears the display name and the header text on every emission. */
class ResetTextCollector(private val chat: ChatViewModel) : FlowCollector<Unit> {
    /**
     * The emitted Unit carries no data; each emission alone triggers the reset.
     */
    override suspend fun emit(value: Unit) {
        chat.displayName = ""
        chat.headerTextState.tryEmit("")
    }
}
