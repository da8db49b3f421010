package app.chat.handlers

import app.chat.ui.hideKeyboardFromFragment

/**
 * Hides the keyboard for [owner].
 */
class FragmentCallbackFunction(val owner: ChatFragment) : Function0<Unit> {
    /**
     * This is a no-argument variant, for callers that pass no text.
     */
    override fun invoke(): Unit =
        owner.hideKeyboardFromFragment()
}
