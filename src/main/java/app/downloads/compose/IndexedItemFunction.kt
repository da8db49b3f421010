/*
 * Turns an index into itemContent's result for that index and the item at that position in items.
 */
package app.downloads.compose

class IndexedItemFunction(
    val items: List<Any?>,
    val itemContent: (Int, Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return itemContent(index, items[index])
    }
}
