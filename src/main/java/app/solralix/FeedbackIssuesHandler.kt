/*
 * Wraps the chosen issues and an optional comment into a flow and collects it in the given scope.
 * Each emitted resource updates Compose state: a loading flag, a feedback id on success, or a
 * toast on error or no connection.
 */
package app.solralix

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import app.core.Resource.Status as ApiStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.content.util.ToastUtil

class FeedbackIssuesHandler(
    private val viewModel: SolraLixDialogViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<SolraLixDialog.FeedbackState>,
) : Function2<List<String>, String?, Unit> {

    override fun invoke(issueList: List<String>, comment: String?) {
        val submitJobFlow = flow(SubmitDislikeCoroutine(viewModel, comment, issueList))

        coroutineScope.launch(context = coroutineScope.coroutineContext) {
            submitJobFlow.collectLatest {
                // The flag is true only for a LOADING emission, so any later emission clears it,
                // including failures.
                loadingState.value = it.status == ApiStatus.LOADING
                when (it.status) {
                    ApiStatus.SUCCESS -> {
                        val feedbackId = it.data
                        // A success with no data leaves the result state as it was.
                        if (feedbackId != null) {
                            resultState.value = SolraLixDialog.FeedbackState.Feedback(feedbackId)
                        }
                    }
                    // Both error kinds show the resource's message as a toast. Other statuses
                    // change nothing.
                    ApiStatus.ERROR,
                    ApiStatus.INTERNET,
                    -> ToastUtil.show(context, it.message)
                    else -> { // no-op
                    }
                }
            }
        }
    }
}
