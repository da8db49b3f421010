package app.chat.handlers

import android.view.MotionEvent
import android.view.View
import app.chat.ui.hideKeyboardFromFragment

/**
 * On a press (ACTION_DOWN) hides the keyboard and the stickers and consumes
 * the event; any other action is passed on.
 */
class FragmentTouchListener(val owner: ChatFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        when (event.action) {
            // 0x0 is ACTION_DOWN. Consuming it keeps the rest of the gesture coming here, and
            // those later events return false.
            0x0 -> {
                owner.hideKeyboardFromFragment()
                owner.getViewModel().hideStickers()
                true
            }
            else -> false
        }
}
