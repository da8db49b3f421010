/*
 * Collects the view model's commentUpdates flow and turns each result into a loading-flag change
 * and a toast. run suspends until the collection ends or its coroutine is cancelled, handing every
 * emitted Resource to CommentUpdateCollector. The collector shares loadingState with the caller:
 * it sets the flag to true on LOADING and to false on every other status.
 */
package app.comment

import android.content.Context
import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.response.FeedCommentUpdateResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CommentUpdateRunner(private val viewModel: FeedCommentViewModel, private val context: Context, private val scope: CoroutineScope, private val loadingState: MutableState<Boolean>) {
    suspend fun run() {
        viewModel.commentUpdates.collect(CommentUpdateCollector(context, scope, loadingState))
    }

    class CommentUpdateCollector(private val context: Context, private val scope: CoroutineScope, private val loadingState: MutableState<Boolean>) : FlowCollector<Resource<Any?>> {
        override suspend fun emit(value: Resource<Any?>) {
            when (value.status) {
                // The flag is set to true by a coroutine launched in scope, not directly inside
                // emit.
                ResourceStatus.LOADING -> scope.launch { ProgressTrueSetter(loadingState).run() }
                ResourceStatus.ERROR -> { loadingState.value = false; AppUtils.showToast(context, value.message, 0) }
                ResourceStatus.SUCCESS -> {
                    loadingState.value = false
                    // Picks the first non-null text. For example, data with a null displayText and
                    // the message "Saved" gives "Saved", and null data gives "Success".
                    val displayText = run {
                        val data = value.data as FeedCommentUpdateResponse?
                        data?.displayText ?: data?.message ?: "Success"
                    }
                    AppUtils.showToast(context, displayText, 0)
                }
                ResourceStatus.INTERNET -> { loadingState.value = false; AppUtils.showToast(context, value.message, 0) }
            }
        }
    }
}
