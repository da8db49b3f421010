/*
 * Wraps one call in a callable object: invoking it inside composition passes the captured
 * activity, view model and loading flag to CommentScreenActivity.handleConnectionState.
 */
package app.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel

internal class CommentScreenContent(
    private val activity: CommentScreenActivity,
    private val viewModel: FeedCommentViewModel,
    private val loadingState: MutableState<Boolean>,
    private val flags: Int
) {

    @Composable
    operator fun invoke() {
        CommentScreenActivity.handleConnectionState(activity, viewModel, loadingState)
    }
}
