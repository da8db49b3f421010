/*
 * Holds one page of feed results as parsed by Gson: the items in data plus paging counts and a
 * success flag; data and the nullable counts can be absent.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedListDto(
    @SerializedName("current_page_element_count") val currentPageElementCount: Int?,
    val data: List<FeedItemDto>? = null,
    val page: Int?,
    @SerializedName("page_size") val pageSize: Int,
    val response: String?,
    val success: Boolean,
    @SerializedName("total_page") val totalPage: Int,
    @SerializedName("total_result") val totalResult: Int?,
)
