/*
 * Callback for the report dialog. The dialog state is reset synchronously, and the report then
 * runs as a coroutine tied to the view model's lifetime rather than to the composition.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import app.comment2.CommentUpdateTarget
import app.comment.ReportSubCommentAction
import kotlinx.coroutines.launch

// Dismisses the report dialog and sends the report from the view model's scope
class ReportSubmitLambda(
    val actionState: MutableState<CommentUpdateTarget?>,
    val viewModel: FeedCommentViewModel
) : Function3<ReportCommentRequest,String,String,Unit> {
    override fun invoke(
        request: ReportCommentRequest,
        data: String,
        commentId: String
    ) {
        actionState.value = null
        val callback = NoOpSubCommentLambda.INSTANCE
        // The launch returns at once. The coroutine outlives this composition and is cancelled
        // only with the view model's scope.
        viewModel.viewModelScope.launch(
            block = ReportSubCommentAction(
                viewModel,
                request,
                callback,
                null
            )
        )
    }
}
