/*
 * Wraps a no-argument callback as a function object that calls it.
 */
package app.comments.ui

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
