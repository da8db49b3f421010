package app.chat.handlers

import com.cynerix.ivs.common.hideKeyboardFromFragment

/**
 * Used as a plain function value. It only hides the keyboard for the fragment.
 */
class FragmentRefreshAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        hideKeyboardFromFragment(fragment)
    }
}
