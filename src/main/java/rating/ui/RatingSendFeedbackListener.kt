package rating.ui

import android.content.Intent
import android.view.View
import com.caldanix.android.utils.reportproblem.ui.ReportProblemActivity

/**
 * "Send feedback" under a low rating: opens the problem report with the rating given, and closes
 * the prompt.
 */
class RatingSendFeedbackListener(private val fragment: RatingDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isStateSaved || !fragment.isAdded || fragment.isRemoving) return
        fragment.startActivity(
            Intent(fragment.requireContext(), ReportProblemActivity::class.java)
                .putExtra("rating_count", fragment.viewModel.uiState.value)
        )
        fragment.dismiss()
    }
}
