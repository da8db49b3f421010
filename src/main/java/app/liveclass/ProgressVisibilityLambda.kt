/*
 * Drives the back button's visibility from boolean values: ProgressVisibilityLambda hands its flow
 * and a ProgressVisibilityCollector to FlowCollectors.collect, and the collector makes the button
 * visible on true.
 */
package app.liveclass

import android.view.View
import com.google.android.gms.internal.measurement.FlowCollectors
import fe0.CoroutineScope
import ie0.CoroutineContext2

class ProgressVisibilityLambda(private val flow: CoroutineContext2<*>, private val fragment: RenleRelScheduleFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        FlowCollectors.collect(flow, ProgressVisibilityCollector(fragment))
    }

    private class ProgressVisibilityCollector(private val fragment: RenleRelScheduleFragment) : suspend (Boolean) -> Unit {
        override suspend fun invoke(inProgress: Boolean) {
            val isVisible = inProgress
            // A false value leaves the button's current visibility unchanged.
            if (isVisible) {
                fragment.binding.backButton.visibility = View.VISIBLE
            }
        }
    }
}
