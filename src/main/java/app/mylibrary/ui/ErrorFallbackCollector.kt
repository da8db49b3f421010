/*
 * Emits false for any throwable passed in, without reading it.
 */
package app.mylibrary.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitFallback(e: Throwable) {
    emit(false)
}
