package app.util

import fe0.CoroutineScope
import nk.a_2
import kotlin.coroutines.CoroutineContext

class CoroutineScopeCloser(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {
    /**
     * Closing passes this scope's own context to a_2.g with null.
     */
    override fun close() {
        a_2.g(coroutineContext, null)
    }
}
