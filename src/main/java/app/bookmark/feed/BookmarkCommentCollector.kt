package app.bookmark.feed

import com.caldanix.android.bookmark.BookmarkActivity

/**
 * Suspends for as long as the flow keeps emitting, and hands each event to a collector bound to
 * this activity.
 */
suspend fun collectComments(activity: BookmarkActivity) {
    activity.feedCommentViewModel.commentEvents.flow.collect(CommentFlowCollector(activity))
}
