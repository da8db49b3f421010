/*
 * Switches the bookmark screen between its loading, list, empty, server-error and no-connection
 * states according to the bookmark list load. Loading hides the whole layout behind the spinner.
 * Every other status hides the spinner and makes the layout visible again. A non-empty result
 * refills the adapter and triggers the filter load handled by BookmarkFilterObserver. The empty,
 * error and no-connection states reuse one shared panel with a different image and text in each.
 * Only error and no-connection offer a retry, which calls requestBookmarks.
 */
package app.bookmark.feed

import android.view.View
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.extensions.hide as gone
import app.extensions.show as visible
import com.caldanix.android.R
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto

class BookmarkStateObserver(val activity: BookmarkActivity) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        // The binding is read once per call and shared by all branches.
        val binding = activity.binding
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                binding.loadingView.hide()
                binding.bookmarkLayout.visibility = View.VISIBLE
                // Unchecked cast; a null list and an empty list both lead to the empty state.
                val pendingItems = resource.data as ArrayList<FeedItemDto>?
                // if data available
                if (!pendingItems.isNullOrEmpty()) {
                    // Filter categories are requested only when bookmarks exist, so an empty
                    // result leaves the filter controls untouched.
                    activity.feedViewModel.loadBookmarkFilters()
                    binding.noBookmarkView.root.gone()
                    binding.bookmarkLayout.visible()
                    binding.feedFilter.visibility = View.VISIBLE
                    binding.rvFeedMainList.visibility = View.VISIBLE
                    // The adapter is emptied and notified before addItems so this result replaces
                    // the list rather than extending it, unlike FeedListUpdateObserver, which
                    // appends.
                    activity.feedMainListAdapter.items.clear()
                    activity.feedMainListAdapter.notifyDataSetChanged()
                    activity.feedMainListAdapter.addItems(pendingItems)
                    // Clears the pending flag once a full list has arrived; listMode is set to 1
                    // on every non-empty load.
                    activity.hasPendingResult = false
                    activity.listMode = 1
                }
                // if no data available
                else {
                    binding.feedFilter.visibility = View.GONE
                    binding.rvFeedMainList.visibility = View.GONE
                    activity.feedMainListAdapter.items.clear()
                    activity.feedMainListAdapter.notifyDataSetChanged()
                    // The empty state reuses the shared panel's views, and its retry button is
                    // hidden.
                    binding.noBookmarkView.noInternetImage.background = activity.getDrawable(R.drawable.ic_no_data)
                    binding.noBookmarkView.noInternetTitle.text = "No bookmark found."
                    binding.noBookmarkView.noInternetDescription.visible()
                    binding.noBookmarkView.noInternetDescription.text =
                        "You can bookmark your favourite content from feed!"
                    binding.noBookmarkView.retryButton.gone()
                    binding.noBookmarkView.root.visible()
                    binding.bookmarkLayout.visible()
                }
            }

            ResourceStatus.ERROR -> {
                binding.loadingView.hide()
                // Only the filter bar is hidden here; the list view's visibility is left as it
                // was.
                binding.feedFilter.gone()
                binding.noBookmarkView.noInternetImage.background = activity.getDrawable(R.drawable.ic_server_error)
                binding.noBookmarkView.noInternetTitle.text = activity.getString(R.string.server_error_message)
                binding.noBookmarkView.noInternetDescription.gone()
                binding.noBookmarkView.retryButton.visible()
                // Retry re-requests bookmarks, and its LOADING status then hides the layout again.
                binding.noBookmarkView.retryButton.setOnClickListener {
                    activity.requestBookmarks()
                }
                binding.noBookmarkView.root.visible()
                binding.bookmarkLayout.visible()
            }

            ResourceStatus.LOADING -> {
                binding.loadingView.show()
                // Every non-loading branch makes this layout visible again.
                binding.bookmarkLayout.visibility = View.GONE
            }

            ResourceStatus.INTERNET -> {
                binding.loadingView.hide()
                binding.feedFilter.gone()
                binding.noBookmarkView.noInternetImage.background = activity.getDrawable(R.drawable.ic_no_internet)
                binding.noBookmarkView.noInternetTitle.text = activity.getString(R.string.no_internet_message)
                binding.noBookmarkView.noInternetDescription.visible()
                binding.noBookmarkView.noInternetDescription.text = activity.getString(R.string.no_internet_description)
                binding.noBookmarkView.retryButton.visible()
                binding.noBookmarkView.retryButton.setOnClickListener {
                    activity.requestBookmarks()
                }
                binding.noBookmarkView.root.visible()
                binding.bookmarkLayout.visible()
            }
        }
    }
}
