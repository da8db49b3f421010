package usecase

import com.caldanix.android.videoplayer.feedback.data.SolraLixRepository
import com.caldanix.android.videoplayer.feedback.data.model.SaveVideoReportReasonRequest

/** Sends a like or a dislike with its issues, and gives back the saved feedback's id. */
class SaveVideoReportReason(val repository: SolraLixRepository) {
    suspend operator fun invoke(request: SaveVideoReportReasonRequest): Long = repository.saveFeedback(request)
}
