/*
 * Runs the wrapped action on a click only when at least intervalMillis have passed on the
 * elapsed-realtime clock since the last accepted click, dropping any clicks in between.
 */
package app.chat.ui

import android.os.SystemClock
import android.view.View
import app.dispatch4.ShareFreeLinkAction

internal class DebouncedClickListener(
    private val intervalMillis: Long,
    selectPlan: ShareFreeLinkAction
) : View.OnClickListener {

    private val selectPlan: () -> Unit = selectPlan
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < intervalMillis) {
            return
        }
        selectPlan()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
