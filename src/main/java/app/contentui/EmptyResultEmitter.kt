/*
 * Emits one loading Resource with null data into the receiving collector.
 */
package app.contentui

import kotlinx.coroutines.flow.FlowCollector
import app.core.Resource

class EmptyResultEmitter {
    suspend fun FlowCollector<Resource<Any?>>.emitEmpty() {
        emit(Resource.ApiResultFactory.loading(null))
    }
}
