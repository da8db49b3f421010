/*
 * Reports each touch on a pinned row to onItemTouched without consuming it, so clicks still fire.
 */
package app.chat.listeners

import android.view.MotionEvent
import android.view.View

class PinMessageTouchListener(private val chatAdapter: PinMessageAdapter) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        chatAdapter.onItemTouched()
        return false
    }
}
