package app.comments.ui

/** Calls the wrapped function with [Unit]. */
class InvokeWithUnit(private val f: (Unit) -> Unit) : () -> Unit {
    /**
     * This adapts a one-argument Unit function to a no-argument callback.
     */
    override fun invoke() = f.invoke(Unit)
}
