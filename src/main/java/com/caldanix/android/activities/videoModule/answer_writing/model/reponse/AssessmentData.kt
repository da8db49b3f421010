package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only assessmentId, attemptNumber, clientRef3 and assessmentLanguage are non-null; the other
 * fields may be null.
 */
@Keep
data class AssessmentData(

    @JsonKey("assessmentId")
    var assessmentId: String,

    @JsonKey("attemptNumber")
    var attemptNumber: Int,

    @JsonKey("clientRef3")
    var clientRef3: String,

    @JsonKey("allQuestions")
    var allQuestion: List<AllQuestion>?,

    @JsonKey("assessmentSubmissionStatus")
    var assessmentSubmissionStatus: String?,

    @JsonKey("evaluationStatus")
    var evaluationStatus: String?,

    @JsonKey("submissionId")
    var submissionId: String?,

    @JsonKey("evaluatorId")
    var evaluatorId: String?,

    @JsonKey("evaluatorTeamId")
    var evaluatorTeamId: String?,

    @JsonKey("instructions")
    var instructions: String?,

    @JsonKey("assessmentLanguage")
    var assessmentLanguage: String,

    @JsonKey("reAttemptResponse")
    var reAttemptResponse: ReAttemptResponse?
)
