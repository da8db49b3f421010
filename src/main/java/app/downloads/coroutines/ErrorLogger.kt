/*
 * Error callback that passes the throwable to AppLogger and ignores the collector.
 */
package app.downloads.coroutines

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class ErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLogger.log(error)
    }
}
