package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only data has a default (empty list); success and response must be supplied.
 */
@Keep
data class BookmarkFilterResponseModel(
    @JsonKey("data")
    var data: ArrayList<String> = arrayListOf(),
    @JsonKey("success")
    var success: Boolean,
    @JsonKey("response")
    var response: String
)
