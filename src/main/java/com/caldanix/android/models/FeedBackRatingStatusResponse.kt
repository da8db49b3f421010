package com.caldanix.android.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * The "error" key fills msg, and the nested data sits under "response".
 */
@Keep
data class FeedBackRatingStatusResponse (
    @JsonKey("status") var status: Int = 0,
    @JsonKey("error") var msg: String? = null,
    @JsonKey("response") var feedBackRatingStatusResponse: FeedBackRatingStatusData?
)
