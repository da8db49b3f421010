package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import serialization.JsonKey

@Keep
data class ReAttemptResponse(
    @JsonKey("assessmentId")
    var assessmentId: String,

    @JsonKey("assessmentSubmissionStatus")
    var assessmentSubmissionStatus: String?,

    @JsonKey("evaluationStatus")
    var evaluationStatus: String?,

    @JsonKey("attemptNumber")
    var attemptNumber: Int,

    @JsonKey("evaluatedMarks")
    var evaluatedMarks: Double?,

    @JsonKey("submissionId")
    var submissionId: String?,

    @JsonKey("studentFeedback")
    var studentFeedback: String?
)
