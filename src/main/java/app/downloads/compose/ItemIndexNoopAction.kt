/*
 * Reads the item at the given Number index, throwing on a bad index, and always returns null.
 */
package app.downloads.compose

import downloads.DownloadedContent

class ItemIndexNoopAction(
    private val items: List<DownloadedContent>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()

        items[index]
        return null
    }
}
