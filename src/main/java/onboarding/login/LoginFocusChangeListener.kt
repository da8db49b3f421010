/*
 * In touch mode, gaining focus also fires the view's click. The first tap on a focusable field
 * therefore runs its click listener instead of only taking focus.
 */
package onboarding.login

import android.view.View

class LoginFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.isInTouchMode && hasFocus) {
            v.performClick()
        }
    }
}
