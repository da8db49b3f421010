/*
 * Maps an adapter position to the holder's feed item, so the position must lie within feedItems.
 */
package app.feed.ui2

import com.caldanix.android.feed.data.remote.dto.FeedItemDto

class AdapterItemLookup(
    private val holder:FeedMainListAdapter.FeedViewHolder
):(Int)->FeedItemDto {
    override fun invoke(position: Int): FeedItemDto = holder.feedItems.get(position)
}
