/*
 * Gson envelope for a feedback submission reply, holding a status code, error text and a nested
 * FeedBackRatingSubmitData.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackRatingSubmitResponse(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("error")
    var msg: String? = null,
    @SerializedName("response")
    var feedBackRatingStatusResponse: FeedBackRatingSubmitData?
)
