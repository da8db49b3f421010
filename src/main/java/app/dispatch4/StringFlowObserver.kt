/*
 * Collects ProgressEvents.flow inside observe and casts each emitted value to String. A value of
 * any other type throws ClassCastException out of observe.
 */
package app.dispatch4

import app.chat.ui.ProgressEvents
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.FlowCollector

class StringFlowObserver(
    private val activity: IVSPlayerActivity
) {
    suspend fun observe() {
        ProgressEvents.flow.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                value as String
            }
        })
    }
}
