/*
 * Wraps a dispatcher as a no-argument function whose each call re-runs updateEnabledCallbacks on
 * it.
 */
package activity.backpress

class EnabledCallbacksUpdater(val dispatcher: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() {
        dispatcher.updateEnabledCallbacks()
    }
}
