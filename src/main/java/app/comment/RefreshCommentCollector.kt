/*
 * Takes each Resource from the refresh flow and, on SUCCESS only, fires a one-shot content-updated
 * event and then calls onComplete with null.
 */
package app.comment

import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.contentui.SingleUseValue
import kotlin.jvm.functions.Function1

class RefreshCommentCollector(
    private val viewModel: FeedCommentViewModel,
    private val onComplete: Function1<Comment?, Unit>
) {
    suspend fun emit(state: Resource<*>) {
        // Any status other than SUCCESS is dropped, and onComplete is not called for it.
        if (state.status == ResourceStatus.SUCCESS) {
            viewModel.contentUpdateEvent.i(SingleUseValue("content_updated"))
            onComplete(null)
        }
    }
}
