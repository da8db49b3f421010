package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * data defaults to null; only pageSize, success and totalPage are non-nullable.
 */
@Keep
data class FeedListDto(
    @JsonKey("current_page_element_count") val currentPageElementCount: Int?,
    val data: List<FeedItemDto>? = null,
    val page: Int?,
    @JsonKey("page_size") val pageSize: Int,
    val response: String?,
    val success: Boolean,
    @JsonKey("total_page") val totalPage: Int,
    @JsonKey("total_result") val totalResult: Int?,
)
