/*
 * Emits an error Resource carrying the cause's message into the flow collector, using an empty
 * string when the message is null.
 */
package app.downloads.coroutines

import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class EmitErrorStateLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<Any?>>,
        cause: Throwable
    ) {
        collector.emit(Resource.error(cause.message ?: ""))
    }
}
