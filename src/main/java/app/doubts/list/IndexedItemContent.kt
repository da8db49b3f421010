/*
 * Turns a two-argument key function into a per-index one by first reading items[index].
 */
package app.doubts.list

import downloads.DownloadedContent

class IndexedItemContent(
    private val items: List<DownloadedContent>,
    private val itemContent: VideoKeySelector,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        itemContent(index, items[index])
}
