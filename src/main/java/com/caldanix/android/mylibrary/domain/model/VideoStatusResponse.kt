/*
 * One page of videos to continue, taken from the "beans" array, plus paging counters whose JSON
 * keys match their property names.
 */
package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoStatusResponse(
    @SerializedName("beans")
    val continueVideos: List<ContinueVideo> = emptyList(),

    val currentPageElementsCount: Int = 0,

    val currentPageNo: Int = 0,

    val pageSize: Int = 0,

    val totalElements: Int = 0,

    val totalPages: Int = 0
)
