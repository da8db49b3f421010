/*
 * Request body that Gson serializes for one bookmark change, carrying the content id, its bookmark
 * type, an active flag and a Long timestamp.
 */
package com.caldanix.android.bookmark.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkRequestModel(
    @SerializedName("bookmarkTypeId")
    var bookmarkTypeId: Int,
    @SerializedName("contentId")
    var contentId: String,
    @SerializedName("isActive")
    var isActive: Boolean,
    @SerializedName("timestamp")
    var timestamp: Long
)
