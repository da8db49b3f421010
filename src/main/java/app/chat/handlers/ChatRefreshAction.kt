/*
 * Refreshes the chat view model, then hides the fragment's soft keyboard.
 */
package app.chat.handlers

import app.chat.ui.hideKeyboardFromFragment

class ChatRefreshAction(val f: ChatFragment) : () -> Unit {
    override fun invoke() {
        f.viewModel.refresh()
        f.hideKeyboardFromFragment()
    }
}
