/*
 * Exposes a plain callback as a suspend call that runs it directly.
 */
package app.contentui

class CallbackCoroutine(private val callback: () -> Unit) {
    suspend operator fun invoke() {
        callback()
    }
}
