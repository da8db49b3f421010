package usecase

import com.caldanix.android.videoplayer.feedback.data.SolraLixRepository
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse

/** The feedback issues offered for one piece of content. */
class FetchVideoReportReason(val repository: SolraLixRepository) {
    suspend operator fun invoke(contentType: Int, languageId: Int, contentId: Int): SolraLixResponse =
        repository.fetchFeedback(contentType, languageId, contentId)
}
