/*
 * Emits one loading Resource to the collector it is given.
 */
package app.contentui

import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateFlow {

    suspend fun transform(collector: FlowCollector<Resource<Any?>>) {
        collector.emit(
            Resource.factory.loading()
        )
    }
}
