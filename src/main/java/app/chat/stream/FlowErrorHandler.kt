package app.chat.stream

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing and never rethrows, so every error is dropped without a value.
 */
internal suspend fun FlowCollector<Any?>.handleFlowError(e: Throwable) {
    // Errors from the flow are ignored.
}
