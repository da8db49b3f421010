/*
 * When stickers are showing, waits 300 ms and then hides them; cancelling the calling coroutine
 * during the wait skips the hide.
 */
package app.chat.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshRunner(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.chatViewModel.isShowingStickers) {
            delay(300)
            fragment.chatViewModel.hideStickers()
        }
    }
}
