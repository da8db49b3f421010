/*
 * Copies quizStatus from the given item into the adapter row at that item's position, but only
 * when that row has the same feedId, and then redraws just that row.
 */
package app.bookmark.feed

import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import logging.AppLogger

fun QuizStatusUpdater(bookmarkActivity: BookmarkActivity): (FeedItemDto) -> Unit {
    return { feedItemDto: FeedItemDto ->
        val currentActivity = bookmarkActivity
        val feedMainListAdapter = currentActivity.feedMainListAdapter
        // A position outside the list throws, and the catch logs it at debug level.
        try {
            if (feedMainListAdapter.items[feedItemDto.position].feedId == feedItemDto.feedId
            ) {
                feedMainListAdapter
                    .items[feedItemDto.position].quizStatus = feedItemDto.quizStatus
                feedMainListAdapter.notifyItemChanged(feedItemDto.position)
            }
        } catch (ex: Exception) {
            AppLogger.logDebug("quiz item not found!")
        }
        // The item is logged in every case.
        AppLogger.logInfo("Feed : $feedItemDto")
    }
}
