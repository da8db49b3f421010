/*
 * Looks up items[index] and passes the index and the item to itemContent, returning its result.
 */
package app.doubts.list

import downloads.DownloadedContent

class IndexedVideoContent(
    private val items: List<DownloadedContent>,
    private val itemContent: VideoKeyLookup,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return itemContent.invoke(index, items[index])
    }
}
