package app.profile2

object UnitNoOpLambda : Function0<Unit> {
    /**
     * Needed where a callback is required but nothing should happen.
     */
    override fun invoke() {
        // Intentionally does nothing
    }
}
