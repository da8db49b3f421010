/*
 * Adapts a plain callback into a suspend block; the scope is ignored.
 */
package app.notification.ui

import kotlinx.coroutines.CoroutineScope

class RunCallbackSuspend(
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
