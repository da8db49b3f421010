/*
 * Wraps one call in a callable object: invoking it within composition passes the captured
 * activity, context, coroutine scope and view model to CommentScreenActivity.observeEffects.
 */
package app.comment

import android.content.Context
import androidx.compose.runtime.Composable
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.CoroutineScope

internal class SubCommentScreenContent(
    private val activity: CommentScreenActivity,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: FeedCommentViewModel,
    private val flags: Int
) {

    @Composable
    operator fun invoke() {
        CommentScreenActivity.observeEffects(activity, context, scope, viewModel)
    }
}
