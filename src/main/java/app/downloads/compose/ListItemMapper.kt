package app.downloads.compose

/**
 * Turns an index into mapper(items[index]), so it can serve as a per-index key or content-type
 * function. An index outside the list throws IndexOutOfBoundsException.
 */
class ListItemMapper<T>(
    private val items: List<T>,
    private val mapper: (T) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
