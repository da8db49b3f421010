package app.solralix

import com.caldanix.android.videoplayer.feedback.data.model.SolraLixReaction
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel

class SubmitLikeCoroutine(
    private val viewModel: SolraLixDialogViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val source = viewModel.saveVideoReportReason
        // With no loaded response, returns 0L and sends nothing, as the dislike does.
        val feedbackSectionId =
            (viewModel.state.value.data as SolraLixResponse?)?.feedbackSectionId ?: return 0L
        // Sends the loaded section id with the Like code, no comment and no sub-issues.
        val any = source.repository.submitFeedback(
            feedbackSectionId, SolraLixReaction.Like.code,
            viewModel.contentType, viewModel.courseId,
            viewModel.argContent, viewModel.languageId,
            null, emptyList()
        )
        return any
    }
}
