/*
 * Sends a comment report through the view model's report use case and calls the callback with null
 * once a SUCCESS resource arrives. Other statuses are dropped, and nothing is emitted to
 * reportReasonsFlow.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource.Status as ResourceStatus
import feedcomment.FeedCommentRepoImpl
import fj.c_2

class ReportCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val request: ReportCommentRequest,
    private val callback: (Comment?) -> Unit,
) {
    operator fun invoke() {
        // The cast requires repo to be a FeedCommentRepoImpl, and any other type throws
        // ClassCastException.
        val flow = c_2.b {
            (viewModel.reportCommentUseCase.repo as FeedCommentRepoImpl).reportComment(request)
        }
        l8_2.E(l8_2.F({ resource ->
            if (resource.status == ResourceStatus.SUCCESS) callback(null)
        }, flow), viewModel.viewModelScope)
    }
}
