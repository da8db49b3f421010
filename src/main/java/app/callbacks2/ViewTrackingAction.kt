/*
 * When invoked, unmasks one view by dropping matching masked entries and adding a weak reference
 * to the unmasked list, and does nothing if no ClarityHolder instance is current.
 */
package app.callbacks2

import android.view.View
import java.lang.ref.WeakReference
import app.clarity.ClarityConfig2
import app.claritycore.ClarityHolder
import app.webview.SameViewPredicate
import app.webview.ViewTrackerImpl

class ViewTrackingAction(val view: View): Function0<Unit> {
    override fun invoke() {
        val instance = ClarityHolder.current
        if (instance != null) {
            // Assumes the controller is a ClarityConfig2 and its tracker a ViewTrackerImpl, and
            // throws ClassCastException otherwise.
            val config = instance.controller as ClarityConfig2
            val tracker = config.tracker as ViewTrackerImpl
            // Move the view from the masked list to the unmasked list
            tracker.maskedViews.removeIf(SameViewPredicate(view))
            tracker.unmaskedViews.add(WeakReference(view))
        }
    }
}
