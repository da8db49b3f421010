/*
 * Wraps a rating-status reply: the "error" JSON key goes into msg, and "response" holds the nested
 * FeedBackRatingStatusData.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackRatingStatusResponse (
    @SerializedName("status") var status: Int = 0,
    @SerializedName("error") var msg: String? = null,
    @SerializedName("response") var feedBackRatingStatusResponse: FeedBackRatingStatusData?
)
