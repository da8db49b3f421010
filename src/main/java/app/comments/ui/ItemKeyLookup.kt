package app.comments.ui

// Content type of every item is null.
class ItemKeyLookup(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The element is still read, so an out-of-range index throws.
     */
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
