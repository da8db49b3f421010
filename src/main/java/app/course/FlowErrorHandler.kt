package app.course

import kotlinx.coroutines.flow.FlowCollector
import java.io.InputStream

class FlowErrorHandler {

    /**
     * Emits nothing, so an upstream error adds no value for this collector.
     */
    suspend fun handle(
        collector: FlowCollector<InputStream?>,
        throwable: Throwable
    ) {
        // errors from the upstream flow are ignored
    }
}
