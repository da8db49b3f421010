package app.chat.ui

/**
 * Supplier of an empty list.
 */
internal object EmptyListSupplier : () -> List<Any> {
    /**
     * Each call yields an empty read-only list; callers must not mutate it.
     */
    override fun invoke(): List<Any> = emptyList()
}
