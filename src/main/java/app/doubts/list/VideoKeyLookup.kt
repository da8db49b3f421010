/*
 * Returns the item's content id as its list key and ignores the index.
 */
package app.doubts.list

import downloads.DownloadedContent

object VideoKeyLookup : Function2<Int, DownloadedContent, Any> {
    override fun invoke(index: Int, item: DownloadedContent): Any {
        return item.content.id
    }
}
