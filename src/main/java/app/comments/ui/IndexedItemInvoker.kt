package app.comments.ui

/**
 * Positional item invoker used by the reasons list: passes the index and the item at that
 * index to the action.
 */
class IndexedItemInvoker(
    private val items: List<Any?>,
    private val action: (Int, Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an index outside items; the action may receive a null item.
        return action.invoke(index, items[index])
    }
}
