package app.comment

/** Passes the index and the item at that index to [action] and returns its result. */
class IndexedItemActionLambda<T>(
    private val items: List<T>,
    private val action: (Int, T) -> Any?,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException before action runs when it is outside 0 until items.size.
     */
    override fun invoke(it: Int): Any? = action(it, items[it])
}
