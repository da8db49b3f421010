/*
 * Adds one lazy-list entry per item, keyed by content id, with a null content type.
 */
package app.doubts.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import downloads.DownloadedContent

class VideoListBuilder(
    private val itemsState: State<List<DownloadedContent>>,
    private val onItemClick: (DownloadedContent) -> Unit,
) {
    fun LazyListScope.buildItems() {
        // Reads the state once, so the count, the keys and the rows all index into the same list.
        val items = itemsState.value
        items(
            count = items.size,
            key = IndexedItemContent(items, VideoKeySelector),
            contentType = ContentTypeSelector(items),
            itemContent = { index ->
                with(VideoListItemsRenderer(items, onItemClick)) { Render(index) }
            },
        )
    }
}
