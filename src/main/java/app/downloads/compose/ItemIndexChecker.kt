/*
 * Casts its argument to Number and reads that item, so bad input throws; it always returns null.
 */
package app.downloads.compose

import downloads.DownloadedContent

class ItemIndexChecker(
    private val items: List<DownloadedContent>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]

        return null
    }
}
