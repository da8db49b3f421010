/*
 * Calls the mapper with the index and items[index], which may be null; a bad index throws.
 */
package app.comments.ui

private class IndexedItemMapper(
    private val items: List<String?>,
    private val mapper: (Int, Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int) = mapper(index, items[index])
}
