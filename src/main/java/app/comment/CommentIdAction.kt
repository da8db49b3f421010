/*
 * Holds a comment in mutable state and, each time it is invoked, asks the view model to load
 * sub-comments for whichever comment the state holds then.
 */
package app.comment

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel

class CommentIdAction(
    private val comment: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadSubComments(comment.value.commentId)
    }

}
