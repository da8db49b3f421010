/*
 * Passes each emitted string-and-flag pair on to pairState as one value, via tryEmit.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

class PairPropertyCollector(private val chat: ChatViewModel) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        chat.pairState.tryEmit(value)
    }
}
