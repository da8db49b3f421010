/*
 * Gson model for the inner payload of a bookmark list, holding feed items and a count, both
 * nullable.
 */
package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkListDataDto(
    @SerializedName("data")
    var data: ArrayList<FeedItemDto>? = arrayListOf(),
    @SerializedName("count")
    var count: Int?=null
)
