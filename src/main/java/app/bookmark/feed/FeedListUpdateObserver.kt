/*
 * Appends a further batch of bookmark items to the adapter on success and clears the activity's
 * pending flag; every other status is ignored.
 */
package app.bookmark.feed

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto

class FeedListUpdateObserver(val activity: BookmarkActivity) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Null data skips the append and leaves hasPendingResult unchanged.
                val data = resource.data as ArrayList<FeedItemDto>?
                data?.let { list ->
                    activity.feedMainListAdapter.addItems(list)
                    activity.hasPendingResult = false
                }
            }

            else -> {
                // nothing to do here as of now
            }
        }
    }
}
