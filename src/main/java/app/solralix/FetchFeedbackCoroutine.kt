/*
 * Suspend lambda that asks the fetch-reason repository for feedback, using the view model's
 * content type, and returns the result untyped.
 */
package app.solralix

import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel

class FetchFeedbackCoroutine(private val viewModel: SolraLixDialogViewModel) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.fetchVideoReportReason.repository.fetchFeedback(viewModel.contentType)
    }
}
