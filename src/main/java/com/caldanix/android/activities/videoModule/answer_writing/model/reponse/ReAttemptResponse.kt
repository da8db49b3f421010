/*
 * Gson fills this model from a reattempt JSON object by the serialized names, giving the
 * assessment, attempt number, submission and evaluation status, marks and feedback.
 */
package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReAttemptResponse(
    @SerializedName("assessmentId")
    var assessmentId: String,

    @SerializedName("assessmentSubmissionStatus")
    var assessmentSubmissionStatus: String?,

    @SerializedName("evaluationStatus")
    var evaluationStatus: String?,

    @SerializedName("attemptNumber")
    var attemptNumber: Int,

    @SerializedName("evaluatedMarks")
    var evaluatedMarks: Double?,

    @SerializedName("submissionId")
    var submissionId: String?,

    @SerializedName("studentFeedback")
    var studentFeedback: String?
)
