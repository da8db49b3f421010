/*
 * Callback object that, when invoked, passes the captured observer to owner.c.
 */
package app.compose2

internal class RemoveObserverAction(
    private val owner: androidx.lifecycle.v_2,
    observer: CompositionLifecycleObserver,
) : Function0<Unit> {
    private val observer: androidx.lifecycle.e0_2 = observer

    override fun invoke() {
        owner.c(observer)
    }
}
