/*
 * Acts as a completion handler for the deferred: a null throwable means normal completion, a
 * CancellationException cancels the completer's future and any other throwable fails it. Each path
 * sets attempted first and clears key, future and cancellation only when the delegate accepts the
 * outcome, so a future that was already settled keeps its fields.
 */
package app.util.callbacks

import futures.FutureCompleter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * Settles [completer] with the outcome of [deferred] once it completes.
 */
class FutureCompletionCallback(
    val completer: FutureCompleter<Any?>,
    val deferred: Deferred<Any?>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        val target = completer
        val source = deferred
        if (throwable != null) {
            when (throwable) {
                is CancellationException -> {
                    target.attempted = true
                    val future = target.future
                    if (future != null && future.delegate.cancel(true)) {
                        target.key = null
                        target.future = null
                        target.cancellation = null
                    }
                }
                else -> {
                    target.attempted = true
                    val future = target.future
                    if (future != null && future.delegate.fail(throwable)) {
                        target.key = null
                        target.future = null
                        target.cancellation = null
                    }
                }
            }
        } else {
            // getCompleted throws IllegalStateException on a deferred that has not finished, so
            // this branch relies on being called only after completion.
            val completed = source.getCompleted()
            target.attempted = true
            val future = target.future
            if (future != null && future.delegate.complete(completed)) {
                target.key = null
                target.future = null
                target.cancellation = null
            }
        }
    }
}
