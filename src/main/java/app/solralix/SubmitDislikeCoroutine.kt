/*
 * Suspend lambda that submits a Dislike reaction with the user's comment and chosen sub-issue ids.
 * It also sends the content type, course id, content and language id taken from the view model,
 * and returns the repository result untyped.
 */
package app.solralix

import com.caldanix.android.videoplayer.feedback.data.model.SolraLixReaction
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel

class SubmitDislikeCoroutine(
    private val viewModel: SolraLixDialogViewModel,
    private val comment: String?,
    private val subIssueIds: List<Int>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val source = viewModel.saveVideoReportReason
        // With no loaded response, or a null section id, it returns 0L without calling the
        // repository.
        val feedbackSectionId =
            (viewModel.state.value.data as SolraLixResponse?)?.feedbackSectionId ?: return 0L
        val result = source.repository.submitFeedback(feedbackSectionId, SolraLixReaction.Dislike.code,
                viewModel.contentType, viewModel.courseId, viewModel.argContent, viewModel.languageId,
                comment, subIssueIds)
        return result
    }
}
