/*
 * Forwards each bookmark flag from the chat view model to the player activity's view model as
 * "bookmarkStart" or "bookmarkStop", and sends nothing when the host activity is not an
 * IVSPlayerActivity.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.collectLatest

class BookmarkStateCollector(val fragment: ChatFragment) {
    suspend fun collect() {
        fragment.getViewModel().bookmarkState.collectLatest { isBookmarking: Boolean ->
            (fragment.requireActivity() as? IVSPlayerActivity)?.getViewModel()?.bookmarkEvent?.k(
                if (isBookmarking)
                    "bookmarkStart"
                else "bookmarkStop"
            )
        }
    }
}
