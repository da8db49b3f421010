package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import json.JsonKey

/**
 * data defaults to an empty BookmarkListDataDto, so it is never null here.
 */
@Keep
data class BookmarkListDto(
    @JsonKey("data")
    var data: BookmarkListDataDto = BookmarkListDataDto(),
    @JsonKey("success")
    var success: Boolean,
    @JsonKey("response")
    var response: String
)
