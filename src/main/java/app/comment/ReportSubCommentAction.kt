/*
 * Reports a sub comment, and on success marks the matching entry in the view model's cached
 * sub-comment list as reported. It passes that updated entry to the callback, then writes the new
 * list back to subCommentListResponse and subCommentListState. Every resource, whatever its
 * status, is afterwards emitted to reportReasonsFlow.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.SubCommentMetaData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import feedcomment.FeedCommentRepoImpl
import fj.c_2

class ReportSubCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val request: ReportCommentRequest,
    private val callback: (SubCommentList) -> Unit,
) {
    operator fun invoke() {
        val flow = c_2.b {
            (viewModel.reportSubCommentUseCase.repo as FeedCommentRepoImpl).reportSubComment(request)
        }
        l8_2.E(l8_2.F({ resource ->
            if(resource.status == ResourceStatus.SUCCESS){
                val commentId = request.commentId
                // With no cached response the list is empty, so nothing is marked and the callback
                // is never called.
                val subCommentList = viewModel.subCommentListResponse?.subCommentList?.toMutableList() ?: listOf()
                val subCommentListResponse = subCommentList.toMutableList()
                var itemIndex = -1
                var metaData: SubCommentMetaData? = null
                // The last matching sub comment is the one marked as reported
                for (subComment in subCommentListResponse) {
                    if(subComment.subCommentId == commentId){
                        itemIndex = subCommentListResponse.indexOf(subComment)
                        metaData = subComment.subCommentMetaData.copy(isReported = true)
                    }
                }
                // metaData is set only when some entry matched, so itemIndex is not -1 here. For
                // example, a match at position 2 replaces element 2 with a copy whose metadata has
                // isReported set to true.
                metaData?.let {
                    val newList = subCommentListResponse[itemIndex].copy(subCommentMetaData = it)
                    subCommentListResponse[itemIndex] = newList
                    callback(newList)
                }
                // A null cached response stays null after copy, yet the state is still rebuilt
                // from its previous value and that response.
                viewModel.subCommentListResponse = viewModel.subCommentListResponse?.copy(subCommentList = subCommentListResponse)
                viewModel.subCommentListState.value = Resource.withData(viewModel.subCommentListState.value, viewModel.subCommentListResponse)
            }
            viewModel.reportReasonsFlow.emit(resource)
        }, flow), viewModel.viewModelScope)
    }
}
