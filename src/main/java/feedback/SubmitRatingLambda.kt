package feedback

import com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel

class SubmitRatingLambda(
    private val viewModel: FeedBackRatingDialogViewModel,
    private val comment: String,
) {
    /**
     * Sends the given comment with the rating fields the viewModel holds at call time.
     */
    suspend operator fun invoke() = viewModel.sendFeedBack.repository.submitFeedback(
        comment,
        viewModel.ratingTitle,
        viewModel.ratingSubtitle,
        viewModel.feedbackText,
        viewModel.ratingOptions
    )
}
