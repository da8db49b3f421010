/*
 * Loads bookmarks page by page as the list scrolls. The activity's listMode is the page counter,
 * and its hasPendingResult flag allows only one request at a time.
 */
package app.bookmark.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel
import com.caldanix.android.feed.ui.FeedViewModel

internal class BookmarkScrollListener(private val bookmarkActivity: BookmarkActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = recyclerView.layoutManager?.itemCount ?: 0
        // The cast expects a LinearLayoutManager; with no layout manager the position is null and
        // nothing loads.
        val lastVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()
        // Requests the next page of 10 once the last item shows and the loaded pages were full
        if (lastVisibleItemPosition != null && lastVisibleItemPosition == itemCount - 1 && !bookmarkActivity.hasPendingResult) {
            // Example: 20 items (two full pages) requests the next page, but 25 items means the
            // last page was short, so no request goes out.
            if (itemCount % 10 == 0) {
                bookmarkActivity.listMode = bookmarkActivity.listMode + 1
                val categoryIds = ArrayList<Int>()
                for (category in bookmarkActivity.selectedCategories) {
                    categoryIds.add(category.categoryId)
                }
                val feedViewModel: FeedViewModel = bookmarkActivity.feedViewModel
                feedViewModel.bookmarkedFeeds(
                    bookmarkActivity.listMode, 10, BookmarkListRequestModel(categoryIds)
                )
                // Set only after a request goes out, so later scroll events skip loading until the
                // flag is cleared.
                bookmarkActivity.hasPendingResult = true
            }
        }
    }
}
