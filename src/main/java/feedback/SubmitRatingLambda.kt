/*
 * Submits feedback with the given comment, fills every other field from the view model's values at
 * call time, and returns the repository's result.
 */
package feedback

import com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel

class SubmitRatingLambda(
    private val viewModel: FeedBackRatingDialogViewModel,
    private val comment: String,
) {
    suspend operator fun invoke() = viewModel.sendFeedBack.repository.submitFeedback(
        ratingType = viewModel.ratingSubtitle,
        courseId = viewModel.ratingTitle,
        comment = comment,
        globalServieName = viewModel.feedbackText,
        ratingOption = viewModel.ratingOptions
    )
}
