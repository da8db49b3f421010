package app.comment

/** Reads the item at [index] and always yields null. */
class ListIndexLookup<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here even though the value is discarded.
        items[index]
        return null
    }
}
