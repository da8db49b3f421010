/*
 * Deletes a sub comment by clearing the dialog target, then launching DeleteSubCommentAction in
 * the view model's scope. The action gets the sub comment id and a SubCommentCountUpdater that
 * holds the comment state.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.caldanix.android.lcs.domain.model.response.Comment
import app.comment.DeleteSubCommentAction
import app.comment2.CommentUpdateTarget
import kotlinx.coroutines.launch

class SubCommentDeleteAction(
    private val dialogState: MutableState<CommentUpdateTarget?>,
    private val commentState: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel
) : Function2<String, String, Unit> {

    override fun invoke(commentId: String, subCommentId: String) {

        // The target is reset before the launch, so it is null whether or not the delete later
        // succeeds.
        dialogState.value = null

        val callback = SubCommentCountUpdater(commentState, viewModel)

        // viewModelScope ties the delete to the view model's lifetime rather than the
        // composition's.
        viewModel.viewModelScope.launch(
            block = DeleteSubCommentAction(
                viewModel,
                subCommentId,
                callback
            )
        )
    }
}
