/*
 * Runs a Flow to completion and hands each emitted value, in emission order, to a ResultCallback
 * through the EmitCollector adapter.
 */
package app.cache

import app.pool.ResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowLambda(private val flow: Flow<Any?>, private val collector: ResultCallback<Any?>) {
    suspend fun collect() {
        flow.collect(EmitCollector(collector))

    }

    class   EmitCollector<T>(val callback: ResultCallback<T>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            callback.accept(value)

        }
    }
}
