package app.livedata

import androidx.lifecycle.g0_2
import androidx.lifecycle.k0_2
import p1.i1_2

/** Observes the live data into the state and returns a result that removes the observer again. */
internal class ResultObserver(
    private val liveData: k0_2<Any>,
    private val owner: g0_2,
    private val observer: i1_2<Any>
) : (Any?) -> Any {

    override fun invoke(scope: Any?): Any {
        // Each call registers a fresh wrapper, and the disposal gets that same instance, not the
        // raw observer.
        val currentObserver = StateObserver(observer)

        liveData.e(owner, currentObserver)

        return ObserverDisposal(liveData, currentObserver)
    }
}
