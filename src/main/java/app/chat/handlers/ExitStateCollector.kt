/*
 * Collects the chat view model's exit flow until the coroutine is cancelled, and on each emission
 * triggers back navigation if the host is the player activity.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity

class ExitStateCollector(private val fragment: ChatFragment) {
    suspend fun collect() {
        fragment.chatViewModel.exitFlow.collect {
            (fragment.requireActivity() as? IVSPlayerActivity)?.onBackPressed()

        }

    }
}
