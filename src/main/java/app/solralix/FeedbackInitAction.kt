/*
 * Starts handling of the feedback result. Each invoke asks fj.c_2.c for a Flow built from a
 * FeedbackResultBlock over the view model. It then launches a FeedbackStateCollector in scope with
 * that Flow, and the collector's handler writes loadingState and can switch viewState to
 * Submitted.
 */
package app.solralix

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedbackInitAction(
    private val viewModel: SolraLixDialogViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val viewState: MutableState<SolraLixDialog.FeedbackState>,
) : () -> Unit {
    override fun invoke() {
        val state = fj.c_2.c(
            FeedbackResultBlock(viewModel, null)
        )

        scope.launch(
            scope.coroutineContext,
            block = FeedbackStateCollector(
                stateFlow = state,
                context = context,
                loadingState = loadingState,
                errorState = viewState
            ),
        )
    }
}
