package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

class LeftPairCollector(private val chat: ChatViewModel) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // The pair is forwarded as emitted; neither Int is range checked.
        chat.leftPairState.update(value)
    }
}
