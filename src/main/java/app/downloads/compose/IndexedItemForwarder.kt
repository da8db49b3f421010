/*
 * Looks up the item at an untyped Number index and returns the ContentItemKeyLambda's result for
 * that index and item.
 */
package app.downloads.compose

import downloads.DownloadedContent

class IndexedItemForwarder(
    private val items: List<DownloadedContent>,
    private val onItemSelected: ContentItemKeyLambda
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]

        return onItemSelected(index, item)
    }
}
