/*
 * Sends the chat message when the keyboard's Go action fires.
 */
package app.chat.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(val fragment: ChatFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.sendMessage()
        }
        // True is returned for every action id, not only Go, so all editor actions count as
        // handled.
        return true
    }
}
