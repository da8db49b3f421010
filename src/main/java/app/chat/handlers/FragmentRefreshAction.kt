/*
 * Function object that, when invoked, hides the soft keyboard for its chat fragment.
 */
package app.chat.handlers

import app.chat.ui.hideKeyboardFromFragment

class FragmentRefreshAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideKeyboardFromFragment()
    }
}
