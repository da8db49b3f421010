/*
 * Reports a sub comment through the view model's sub-comment use case repository and hands each
 * resulting resource to a handler run in the view model's scope. On success, that handler reloads
 * the parent's replies before forwarding the resource.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource.Status as ResourceStatus
import feedcomment.FeedCommentRepoImpl
import fj.c_2

class CommentUpdateAction(
    private val viewModel: FeedCommentViewModel,
    private val request: ReportCommentRequest,
    private val parentId: String,
    private val content: String,
) {
    operator fun invoke() {
        // The cast requires repo to be a FeedCommentRepoImpl, and any other type throws
        // ClassCastException.
        val flow = c_2.b {
            (viewModel.reportSubCommentUseCase.repo as FeedCommentRepoImpl).reportSubComment(request)
        }
        l8_2.E(l8_2.F({ resource ->
            if(resource.status == ResourceStatus.SUCCESS){
                viewModel.loadMoreReplies(parentId, content)
            }
            // Every resource is emitted here whatever its status, after loadMoreReplies has
            // returned in the success case.
            viewModel.reportReasonsFlow.emit(resource)
        }, flow), viewModel.viewModelScope)
    }
}
