/*
 * Gson model for a bookmark action reply, where success arrives as an Int rather than a Boolean.
 */
package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkResponseModel(
    @SerializedName("success")
    var success: Int,
    @SerializedName("message")
    var message: String
)
