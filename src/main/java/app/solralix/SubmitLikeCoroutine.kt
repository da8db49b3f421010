package app.solralix

import com.caldanix.android.videoplayer.feedback.data.model.SolraLixReaction
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel

class SubmitLikeCoroutine(
    private val viewModel: SolraLixDialogViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val source = viewModel.saveVideoReportReason
        // Always sends section id 1 with the Like code, no comment and no sub-issues, without
        // reading the loaded response.
        val any = source.repository.submitFeedback(
            1, SolraLixReaction.Like.code,
            viewModel.contentType, viewModel.courseId,
            viewModel.argContent, viewModel.languageId,
            null, emptyList()
        )
        return any
    }
}
