/*
 * Maps each comment-list state to a single-use wrapper and passes it to the activity's comment
 * collector.
 */
package app.bookmark.feed

import app.contentui.SingleUseValue
import com.caldanix.android.bookmark.BookmarkActivity
import kotlinx.coroutines.flow.map

suspend fun collectComments(activity: BookmarkActivity) {
    activity.feedCommentViewModel.commentListState.map { SingleUseValue(it) }.collect(CommentFlowCollector(activity))
}
