/*
 * Returns the owner's items entry at the given index as a nullable FeedItemDto.
 */
package app.feed.ui2

import com.caldanix.android.feed.data.remote.dto.FeedItemDto

class FeedItemSelector(
    private val owner: FeedMainListAdapter.FeedViewHolder
) : Function1<Int, FeedItemDto?> {

    override fun invoke(index: Int): FeedItemDto? {
        return owner.items[index]
    }
}
