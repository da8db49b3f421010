/*
 * Logs a flow failure at debug level, tagged with the collector's runtime class name.
 */
package app.downloads.coroutines

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class ErrorLogLambda {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable
    ) {
        val tag = collector.javaClass.simpleName
        AppLogger.tree.setTag(tag)
        // toString() turns a null message into the text "null".
        AppLogger.tree.d(cause, cause.message.toString())
    }
}
