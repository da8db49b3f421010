package app.chat.listeners

import android.view.MotionEvent
import android.view.View
import com.google.android.material.search.SearchView

/** Touch listener shared by several call sites; `kind` selects the action. Never consumes the touch. */
class TouchDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    /**
     * Both branches return false, so the touch still reaches the view's own handling after the
     * action runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> { // Only notifies the adapter.
                val adapter = target as ChatMessageAdapter
                adapter.onItemTouched()
                return false
            }
            else -> {
                // Any kind other than 0 expects a SearchView here; any other target throws
                // ClassCastException.
                val searchView = target as SearchView
                if (searchView.g()) {
                    searchView.f()
                }
                return false
            }
        }
    }
}
