/*
 * Gson fills two nullable review flags from JSON, and both default to false when the class is
 * built in Kotlin.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackRatingStatusData (
    @SerializedName("isReviewedByUser") var isReviewedByUser: Boolean? = false,
    @SerializedName("isReviewTimeEnabled") var isReviewTimeEnabled: Boolean? = false
)
