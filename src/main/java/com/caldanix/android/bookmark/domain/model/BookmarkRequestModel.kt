package com.caldanix.android.bookmark.domain.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * No field has a default, so every request must set all four values.
 */
@Keep
data class BookmarkRequestModel(
    @JsonKey("bookmarkTypeId")
    var bookmarkTypeId: Int,
    @JsonKey("contentId")
    var contentId: String,
    @JsonKey("isActive")
    var isActive: Boolean,
    @JsonKey("timestamp")
    var timestamp: Long
)
