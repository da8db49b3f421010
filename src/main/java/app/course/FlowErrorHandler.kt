package app.course

import ie0.h_2
import java.io.InputStream

class FlowErrorHandler {

    /**
     * Emits nothing, so an upstream error adds no value for this collector.
     */
    suspend fun handle(
        collector: h_2<InputStream?>,
        throwable: Throwable
    ) {
        // errors from the upstream flow are ignored
    }
}
