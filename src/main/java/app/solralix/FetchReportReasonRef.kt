/*
 * Starts loading report reasons: what fj.c_2.c returns for a FetchReportReasonBlock goes to a
 * FetchReportReasonCollector launched in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package app.solralix

import androidx.lifecycle.viewModelScope
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import kotlinx.coroutines.launch

class FetchReportReasonRef(
    private val viewModel: SolraLixDialogViewModel,
) : () -> Unit {
    override fun invoke() {
        val reasons = fj.c_2.c(FetchReportReasonBlock(viewModel, null))
        val scope = viewModel.viewModelScope
        scope.launch(
            scope.coroutineContext,
            block = FetchReportReasonCollector(reasons, null, viewModel)
        )
    }
}
