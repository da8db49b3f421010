/*
 * Shared zero-argument callback that does nothing, reusable through one instance.
 */
package app.solralix

class NoOpAction : Function0<Unit> {
    companion object {
        val NOOP = NoOpAction()
    }

    override fun invoke() {
        // no-op
    }
}
