package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class AllQuestion(
    @JsonKey("questionId")
    var questionId: String?,
    @JsonKey("question")
    var question: String?,
    @JsonKey("questionHtmlTitle")
    var questionHtmlTitle: String?,

    @JsonKey("evaluatedMarks")
    var evaluatedMarks: Double?,

    @JsonKey("maximumQuestionMarks")
    var maximumMarks: Double?

)
