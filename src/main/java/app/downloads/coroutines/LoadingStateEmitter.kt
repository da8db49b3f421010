package app.downloads.coroutines

import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter {
    /**
     * Emits one loading Resource to the given collector and suspends until it is delivered.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.loading<Any?>())
    }
}
