/*
 * Handles a finished bookmark request. On success it publishes the selected item with its bookmark
 * flag flipped. When the returned details say the item is no longer bookmarked, it removes the
 * item from the list, or, if it was the last item, clears the category filters and reloads the
 * bookmarks. Other statuses are ignored.
 */
package app.bookmark.feed

import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.BookmarkActivity
import app.core.Resource
import app.core.Resource.Status
import app.feed.FeedDetails

class BookmarkUpdateHandler(private val activity: BookmarkActivity) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val bookmarkState = resource.data as FeedDetails? ?: return

                val feedItem = activity.feedViewModel.selectedFeedItem ?: return
                val isBookmarked = !feedItem.isBookmarked

                // The published copy inverts the item's current flag, while the selected item
                // keeps its old value.
                val dto = feedItem.copy(isBookmarked = isBookmarked)
                AppController.getInstance().sessionManager.publish(dto, "UPDATE_BOOKMARK_STATUS")

                // Removed from bookmarks: drop the item, or reload the list when it was the last one
                if (!bookmarkState.isBookmarked) {
                    if (activity.feedMainListAdapter.items.size > 1) {
                        activity.feedMainListAdapter.removeItem(feedItem)
                        activity.feedViewModel.loadBookmarkFilters()
                    } else {
                        if (activity.selectedCategories.size > 0) {
                            activity.selectedCategories.clear()
                        }
                        activity.requestBookmarks()
                    }
                }
            }

            else -> {}
        }
    }
}
