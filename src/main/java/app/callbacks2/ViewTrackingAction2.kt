/*
 * Moves a view into the view tracker's weak-reference list, and does nothing when no Clarity
 * instance is held.
 */
package app.callbacks2

import android.view.View
import app.webview.ViewRemovalPredicate
import app.webview.ViewTrackerImpl
import core.ClarityConfig2
import runtime.ClarityHolder
import java.lang.ref.WeakReference

class ViewTrackingAction2(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        ClarityHolder.instance?.let { instance ->
            val view: View = view
            val config = instance.config as ClarityConfig2
            val tracker = config.viewTracker
            // Both casts throw ClassCastException if the config or tracker is another
            // implementation.
            val trackerImpl = tracker as ViewTrackerImpl
            trackerImpl.let {
                // Tracked entries for which ViewRemovalPredicate(view) holds are removed first,
                // and then a WeakReference is added, so the tracker does not keep the view alive.
                it.trackedViews.removeIf(ViewRemovalPredicate(view))
                it.viewReferences.add(WeakReference(view))
            }
        }
    }
}
