package com.caldanix.android.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both flags are nullable but default to false when not passed.
 */
@Keep
data class FeedBackRatingStatusData (
    @JsonKey("isReviewedByUser") var isReviewedByUser: Boolean? = false,
    @JsonKey("isReviewTimeEnabled") var isReviewTimeEnabled: Boolean? = false
)
