/*
 * Wraps FetchCommentSource's deleteComment call with c_2.b, passes it with
 * RemoveCommentCollector.emit to l8_2.F, and hands the result with viewModelScope to l8_2.E.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import fj.c_2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function1

class RemoveCommentJob(
    private val viewModel: FeedCommentViewModel,
    private val commentId: String,
    private val onComplete: Function1<Comment, Unit>
) {
    operator fun invoke(scope: CoroutineScope) {
        val flow = c_2.b {
            FetchCommentSource(viewModel, commentId).invoke()
        }

        val deleteFlow = l8_2.F(
            RemoveCommentCollector(viewModel, commentId, onComplete)::emit,
            flow
        )

        // viewModelScope is cancelled when the ViewModel is cleared, so this delete work ends with
        // the view model.
        l8_2.E(deleteFlow, viewModel.viewModelScope)
    }
}
