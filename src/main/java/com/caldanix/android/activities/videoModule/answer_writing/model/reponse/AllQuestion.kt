/*
 * Holds one question as Gson reads it from JSON, with every field nullable, so a key missing from
 * the response leaves that field null.
 */
package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllQuestion(
    @SerializedName("questionId")
    var questionId: String?,
    @SerializedName("question")
    var question: String?,
    @SerializedName("questionHtmlTitle")
    var questionHtmlTitle: String?,

    @SerializedName("evaluatedMarks")
    var evaluatedMarks: Double?,

    @SerializedName("maximumQuestionMarks")
    var maximumMarks: Double?

)
