package app.contentui

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val interval: Int,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within the interval of the last accepted click are dropped, and a dropped click does
        // not restart the window.
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
