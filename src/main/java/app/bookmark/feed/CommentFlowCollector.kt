/*
 * Consumes comment-list results from a single-use wrapper. On success it attaches the comment
 * response to the view model's current feed item and refreshes that item in the list. It acts only
 * when the pending request type is 2 or 3; other types, non-success statuses and empty wrappers
 * are dropped.
 */
package app.bookmark.feed

import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import app.core.Resource
import app.core.Resource.Status
import app.contentui.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector

class CommentFlowCollector(private val activity: BookmarkActivity) : FlowCollector<SingleUseValue<*>> {
    override suspend fun emit(value: SingleUseValue<*>) {
        // A null result from take() ends the call without touching the list.
        val resource = value.take() as Resource<*>? ?: return
        if (resource.status != Status.SUCCESS) return

        val requestType = activity.feedViewModel.pendingRequestType
        if (requestType == 2) {
            val feedItemDto = activity.feedViewModel.currentFeedItem ?: return
            feedItemDto.lcsData = (value.value as Resource<*>).data as CommentListResponse?
            activity.feedMainListAdapter.updateItem(feedItemDto)
            return
        }

        if (requestType == 3) {
            val feedItemDto = activity.feedViewModel.currentFeedItem ?: return
            feedItemDto.lcsData = (value.value as Resource<*>).data as CommentListResponse?
            activity.feedMainListAdapter.updateItem(feedItemDto)
        }
    }
}
