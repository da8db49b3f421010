package com.caldanix.android.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The "error" key fills msg, and a missing status keeps its default 0.
 */
@Keep
data class RatingAllOptionData(
    @JsonKey("status")
    var status: Int = 0,
    @JsonKey("error")
    var msg: String? = null,
    @JsonKey("response")
    var ratingDataMain: RatingAllOptionDataMain?
)
