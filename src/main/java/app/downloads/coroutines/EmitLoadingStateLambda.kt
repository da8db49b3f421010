/*
 * Emits one loading-state Resource into the given flow collector each time it is invoked.
 */
package app.downloads.coroutines

import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class EmitLoadingStateLambda {
    suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>) {
        collector.emit(Resource.loading())
    }
}
