/*
 * Gson model for a bookmark list reply, nesting the item payload in data beside a success flag and
 * response text.
 */
package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkListDto(
    @SerializedName("data")
    var data: BookmarkListDataDto = BookmarkListDataDto(),
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("response")
    var response: String
)
