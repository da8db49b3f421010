package app.chat.ui

import kotlinx.coroutines.delay

/**
 * Suspends for [delayMillis] milliseconds, then calls [action].
 */
internal suspend fun DelayedInvoke(
    delayMillis: Long,
    action: () -> Unit,
) {
    // A cancellation during the delay throws, so action never runs.
    delay(delayMillis)
    action()
}
