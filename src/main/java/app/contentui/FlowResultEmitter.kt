/*
 * Runs the suspending block and emits its value as a success Resource into the receiving
 * collector.
 */
package app.contentui

import kotlinx.coroutines.flow.FlowCollector
import app.core.Resource

class FlowResultEmitter(private val block: suspend () -> Any?) {
    suspend fun FlowCollector<Resource<Any?>>.emitResult() {
        emit(Resource.ApiResultFactory.success(block()))
    }
}
