/*
 * A single shared instance that takes no arguments and does nothing.
 */
package app.ui2

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
