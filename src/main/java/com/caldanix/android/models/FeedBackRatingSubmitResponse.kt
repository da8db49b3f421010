package com.caldanix.android.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The "error" key fills msg, and "response" carries the submitted feedback payload.
 */
@Keep
data class FeedBackRatingSubmitResponse(
    @JsonKey("status")
    var status: Int = 0,
    @JsonKey("error")
    var msg: String? = null,
    @JsonKey("response")
    var feedBackRatingStatusResponse: FeedBackRatingSubmitData?
)
