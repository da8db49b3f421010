/*
 * Runs the suspending block and emits its result, null included, as one success Resource. If block
 * throws, nothing is emitted.
 */
package app.contentui

import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class ResultFlowTransformer(private val block: suspend () -> Any?) {

    suspend fun transform(collector: FlowCollector<Resource<Any?>>) {
        val data = block()
        collector.emit(
            Resource.factory.success(data)
        )
    }
}
