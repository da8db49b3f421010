/*
 * Wraps an API reply as Gson reads it: a success flag, a response string and a nullable list of
 * AssessmentData entries.
 */
package com.caldanix.android.activities.videoModule.answer_writing.model.reponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnsWritingModel(

    @SerializedName("data")
    var data: List<AssessmentData>?,

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("response")
    var response: String

)
