/*
 * Describes one assessment attempt as Gson reads it from JSON: its IDs, attempt number, language,
 * status strings, instructions, nested AllQuestion list and an optional ReAttemptResponse. Each
 * @SerializedName maps a JSON key to a field, so allQuestion is filled from the key allQuestions.
 */
package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssessmentData(

    @SerializedName("assessmentId")
    var assessmentId: String,

    @SerializedName("attemptNumber")
    var attemptNumber: Int,

    @SerializedName("clientRef3")
    var clientRef3: String,

    @SerializedName("allQuestions")
    var allQuestion: List<AllQuestion>?,

    @SerializedName("assessmentSubmissionStatus")
    var assessmentSubmissionStatus: String?,

    @SerializedName("evaluationStatus")
    var evaluationStatus: String?,

    @SerializedName("submissionId")
    var submissionId: String?,

    @SerializedName("evaluatorId")
    var evaluatorId: String?,

    @SerializedName("evaluatorTeamId")
    var evaluatorTeamId: String?,

    @SerializedName("instructions")
    var instructions: String?,

    @SerializedName("assessmentLanguage")
    var assessmentLanguage: String,

    @SerializedName("reAttemptResponse")
    var reAttemptResponse: ReAttemptResponse?
)
