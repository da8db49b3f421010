/*
 * Deletes one sub-comment through the repository on the view model's scope and ignores any result
 * whose status is not success. On success it lowers the page count, posts a content-updated event
 * and rebuilds the cached sub-comment list. The matching entry is looked up before removal, so
 * onDeleted gets that same object. onDeleted runs before the view model's response is replaced by
 * a copy and the list state is published again.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flows.FlowBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeleteSubCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val subCommentId: String,
    private val onDeleted: (SubCommentList?) -> Unit
) {
    operator fun invoke() {
        FlowBuilder.resourceFlow {
            (viewModel.deleteSubCommentUseCase.repository as FeedCommentRepoImpl).deleteSubComment(subCommentId)
        }.onEach { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                viewModel.pageCount--

                viewModel.contentUpdateEvent.value = SingleUseValue("content_updated")

                val response = viewModel.subCommentListResponse
                // Last sub-comment carrying the deleted id
                val deletedSubComment = response?.subCommentList?.lastOrNull {
                    it.subCommentId == subCommentId
                }

                if (response != null) {
                    // Remove from current list
                    response.subCommentList = response.subCommentList.toMutableList().apply {
                        // If no entry had the deleted id, nothing is removed and onDeleted
                        // receives null.
                        remove(deletedSubComment)
                    }.toList()
                }

                // Notify callback
                onDeleted(deletedSubComment)

                if (response != null) {
                    // The copy gives the view model a new response object, built from the list
                    // that was already trimmed above.
                    viewModel.subCommentListResponse = viewModel.subCommentListResponse?.copy(
                        subCommentList = response.subCommentList
                    )
                }

                // Update state
                viewModel.subCommentListState.value = Resource.withData(
                    viewModel.subCommentListState.value,
                    viewModel.subCommentListResponse
                )
            }
        }.launchIn(viewModel.viewModelScope)
    }
}
