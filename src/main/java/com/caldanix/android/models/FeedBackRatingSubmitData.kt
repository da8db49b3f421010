package com.caldanix.android.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Maps the capitalised "Message" key, which differs from the lowercase keys elsewhere.
 */
@Keep
data class FeedBackRatingSubmitData(
    @JsonKey("Message")
    var msg: String? = null
)
