package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class AnsWritingModel(

    @JsonKey("data")
    var data: List<AssessmentData>?,

    @JsonKey("success")
    var success: Boolean,

    @JsonKey("response")
    var response: String

)
