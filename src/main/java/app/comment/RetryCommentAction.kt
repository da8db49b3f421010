package app.comment

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.utils.AppUtils

/**
 * Hands the current comment's id to the view model when the network is available.
 */
class RetryCommentAction(
    private val context: Context,
    private val viewModel: FeedCommentViewModel,
    private val commentState: MutableState<Comment>
) {
    operator fun invoke() {
        // Without a network connection nothing happens: nothing is handed to the view model and no
        // error is reported.
        if (AppUtils.isNetworkAvailable(context)) {
            // The id is read at call time, so the latest value in commentState is used.
            val id = commentState.value.commentId
            viewModel.handleCommentAction(id)
        }
    }
}
