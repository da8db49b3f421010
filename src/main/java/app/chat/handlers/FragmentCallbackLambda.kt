package app.chat.handlers

import app.chat.ui.hideKeyboardFromFragment

/**
 * Ignores its text argument and hides the keyboard for [owner].
 */
class FragmentCallbackLambda(val owner: ChatFragment) : Function1<String, Unit> {
    /**
     * The text is unused, so every call hides the keyboard whatever it holds.
     */
    override fun invoke(text: String) {
        owner.hideKeyboardFromFragment()
    }
}
