package app.chat.handlers

import kotlinx.coroutines.delay

/**
 * Hides the stickers after a short delay when they are showing and refresh is enabled.
 */
class AutoRefreshTask(private val fragment: ChatFragment, private val refreshEnabled: Boolean) {

    suspend fun run() {
        // Runs once: the flags are checked before the 300 ms delay, not after it.
        if (fragment.viewModel.showingStickers && refreshEnabled) {
            delay(300)
            fragment.viewModel.hideStickers()
        }
    }
}
