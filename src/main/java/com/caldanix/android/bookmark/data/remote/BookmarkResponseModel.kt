package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import json.JsonKey

/**
 * success is an Int here, unlike the Boolean success in the other responses.
 */
@Keep
data class BookmarkResponseModel(
    @JsonKey("success")
    var success: Int,
    @JsonKey("message")
    var message: String
)
