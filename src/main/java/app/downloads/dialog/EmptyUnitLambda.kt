package app.downloads.dialog

/**
 * Shared callback that does nothing, for when no action is wanted.
 */
object EmptyUnitLambda : () -> Unit {
    override fun invoke(): Unit {
        // Default no-op implementation
    }
}
