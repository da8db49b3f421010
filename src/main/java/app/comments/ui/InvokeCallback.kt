/*
 * Wraps a no-argument callback as a Function0 that forwards each invocation.
 */
package app.comments.ui

class InvokeCallback(private val onClick:()->Unit) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
