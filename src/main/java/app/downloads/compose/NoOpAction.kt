/*
 * A zero-argument callback that does nothing, shared through one companion instance.
 */
package app.downloads.compose

class NoOpAction : () -> Unit {
    override fun invoke() = Unit
    companion object {
        val instance = NoOpAction()
    }
}
