/*
 * Maps each status emitted by the view model's feedCommentUpdateState onto the shared loadingState
 * flag and, except for LOADING, a toast. run suspends while collecting and handles emissions in
 * order.
 */
package app.comment

import android.content.Context
import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import app.core.Resource.Status
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class CommentUpdateCollector(
    private val viewModel: FeedCommentViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>
) {

    suspend fun run() {
        viewModel.feedCommentUpdateState.collect {
            when (it.status) {
                // The toast text falls back from the data's displayText to its message to
                // "Success". For example, data with a null displayText and the message "Saved"
                // shows "Saved".
                Status.SUCCESS -> {
                    var DEFAULT_INDEX = CommentScreenActivity.DEFAULT_INDEX
                    loadingState.value = false
                    val message = it.data?.run { displayText ?: this.message } ?: "Success"
                    AppUtils.showToast(context, message, 0)

                }

                // ERROR and INTERNET both clear the loading flag and toast the resource's own
                // message.
                Status.ERROR -> {
                    var DEFAULT_INDEX = CommentScreenActivity.DEFAULT_INDEX
                    loadingState.value = false
                    AppUtils.showToast(context, it.message, 0)
                }

                // LOADING writes the flag in a coroutine launched on scope, so the write happens
                // when that scope runs it, not inline with the collection.
                Status.LOADING -> {
                    scope.launch {
                        var DEFAULT_INDEX = CommentScreenActivity.DEFAULT_INDEX
                        loadingState.value = true
                    }
                }

                Status.INTERNET -> {
                    var DEFAULT_INDEX = CommentScreenActivity.DEFAULT_INDEX
                    loadingState.value = false
                    AppUtils.showToast(context, it.message, 0)
                }
            }
        }
    }
}
