package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeCloser(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {
    /**
     * Closing cancels this scope's own context, with no cause.
     */
    override fun close() {
        coroutineContext.cancel(null)
    }
}
