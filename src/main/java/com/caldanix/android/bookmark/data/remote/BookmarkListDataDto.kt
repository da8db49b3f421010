package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import json.JsonKey

/**
 * Both fields are nullable, so callers must handle a null list or count.
 */
@Keep
data class BookmarkListDataDto(
    @JsonKey("data")
    var data: ArrayList<FeedItemDto>? = arrayListOf(),
    @JsonKey("count")
    var count: Int?=null
)
