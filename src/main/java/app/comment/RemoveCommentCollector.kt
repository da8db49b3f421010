/*
 * Handles each result of the delete flow. Every result is re-emitted on deleteCommentFlow. On
 * SUCCESS, the matching comment is taken out of the cached commentListResponse, the post's comment
 * count drops by one, onComplete receives the removed comment, and commentListState is refreshed.
 */
package app.comment

import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.PostMetaData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.contentui.SingleUseValue
import kotlin.jvm.functions.Function1

class RemoveCommentCollector(
    private val viewModel: FeedCommentViewModel,
    private val commentId: String,
    private val onComplete: Function1<Comment, Unit>
) {
    suspend fun emit(response: Resource<*>) {
        // This emit comes before the status check, so observers of deleteCommentFlow see every
        // result, not only successes.
        viewModel.deleteCommentFlow.emit(response)
        if (response.status == ResourceStatus.SUCCESS) {
            viewModel.contentUpdateEvent.i(SingleUseValue("content_updated"))

            val originalList = viewModel.commentListResponse
            // Takes the last comment whose id matches. If none matches, or there is no cached
            // list, the method stops after the event and leaves the list and the count unchanged.
            val matchedComment = originalList?.commentList?.lastOrNull { it.commentId == commentId }
                ?: return
            val updatedList = CommentListResponse(
                originalList?.postMetaData,
                ArrayList(),
                originalList?.commentsCount,
                originalList?.lastEvaluatedKey,
                originalList?.userData
            )

            matchedComment?.let {
                originalList?.commentList?.let { comments ->
                    val mutable = comments.toMutableList()
                    mutable.remove(matchedComment)
                    updatedList.commentList = mutable.toList()
                }

                onComplete(matchedComment)
            }

            // A null count is treated as 0 and gives -1. A count of 5 becomes 4.
            val newCommentCount = (viewModel.commentListResponse?.postMetaData?.commentCount
                ?: 0) - 1

            // ✅ Set in ViewModel → also set in state
            viewModel.commentListResponse = updatedList.copy(
                postMetaData = viewModel.commentListResponse?.postMetaData?.copy(
                    commentCount = newCommentCount
                )
            )

            // Pushes the new response into commentListState, so that its observers see the shorter
            // list.
            viewModel.commentListState.value = Resource.withData(
                viewModel.commentListState.value,
                viewModel.commentListResponse
            )
        }
    }
}
