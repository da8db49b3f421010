/*
 * Gson fills these fields from a feedback-status JSON reply: the "message" key goes into msg, and
 * the nested "data" object becomes CheckFeedBackStatusData.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckFeedBackStatusResponse(
    @SerializedName("success") var success: Int = 0,
    @SerializedName("message") var msg: String? = null,
    @SerializedName("response") var response: String? = null,
    @SerializedName("data") var data: CheckFeedBackStatusData?,
)
