/*
 * Passes a string to extendPollTime on the host activity when it is an IVSPlayerActivity, and
 * drops it otherwise.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity

class PlayerStringNotifier(val fragment: ChatFragment) {
    suspend fun notify(it: String) {
        (fragment.requireActivity() as? IVSPlayerActivity)?.extendPollTime(it)
    }
}
