/*
 * Maps an index to transform(index, items[index]). An index out of range throws.
 */
package app.comments.ui

class IndexedItemMapper2(
    private val items: List<Any?>,
    private val transform: (Int, Any?) -> Any?
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(index, item)
    }
}
