package app.profile2

/**
 * Callback taking two strings and an action; none of them is used.
 */
object NoOpTripleLambda : (String, String, () -> Unit) -> Unit {
    /**
     * The action is never invoked, so callers get no callback.
     */
    override fun invoke(first: String, second: String, action: () -> Unit) {
        // Intentionally empty (no-op)
    }
}
