/*
 * Maps an index and a downloaded item to a key, which is always the item's content id; the index
 * is ignored. ID_SELECTOR shares one instance.
 */
package app.downloads.compose

import downloads.DownloadedContent

class ItemIdSelector : (Int, DownloadedContent) -> Any {
    override fun invoke(index: Int, item: DownloadedContent): Any = item.content.id

    companion object {
        val ID_SELECTOR = ItemIdSelector()
    }
}
