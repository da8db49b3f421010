/*
 * On each focus change, gained or lost, launches a new AutoRefreshTask through launchInFragment,
 * carrying the hasFocus flag.
 */
package app.chat.handlers

import android.view.View
import app.chat.ui.launchInFragment

class FocusListener(val fragment: ChatFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.launchInFragment(
            AutoRefreshTask(
                fragment,
                hasFocus = hasFocus
            )
        )
    }
}
