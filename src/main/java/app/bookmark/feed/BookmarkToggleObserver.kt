/*
 * Handles the result of removing a bookmark from this screen. On success it publishes the updated
 * item under "UPDATE_BOOKMARK_STATUS" on the session manager. It then either drops the item
 * locally or reloads the whole list, and records a removal analytics event. Failures only show a
 * toast.
 */
package app.bookmark.feed

import app.analytics.AnalyticsTracker
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.models.moEngage.MoEngageEvent
import java.util.Locale

class BookmarkToggleObserver(val activity: BookmarkActivity) : (Resource<Any?>) -> Unit {
    override fun invoke(resource: Resource<Any?>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                (resource.data as FeedItemDto?)?.apply {
                    AppController.getInstance().sessionManager.publish(
                        this, "UPDATE_BOOKMARK_STATUS"
                    )
                    // With two or more items, only this one is removed and the filter categories
                    // are reloaded. With one item left, which is the one just removed, any
                    // category selection is cleared and the full list is requested again, so
                    // BookmarkStateObserver shows the result.
                    if (activity.feedMainListAdapter.items.size > 1) {
                        activity.feedMainListAdapter.removeItem(this)
                        activity.feedViewModel.loadBookmarkFilters()
                    } else {
                        if (activity.selectedCategories.size > 0) {
                            activity.selectedCategories.clear()
                        }
                        activity.requestBookmarks()
                    }
                    // A null title is sent as an empty string, and the feed type is lowercased
                    // with the device's default locale.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.BookmarkRemoved(
                            "bookmark",
                            title ?: "",
                            feedType.lowercase(Locale.getDefault())
                        )
                    )
                }
            }

            ResourceStatus.ERROR, ResourceStatus.INTERNET -> {
                activity.showCustomToast(resource.message)
            }

            ResourceStatus.LOADING -> {
                // nothing to do here as of now
            }
        }
    }
}
