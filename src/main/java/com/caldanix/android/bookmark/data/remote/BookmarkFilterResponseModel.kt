/*
 * Gson model for a reply whose data field is a plain list of strings.
 */
package com.caldanix.android.bookmark.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkFilterResponseModel(
    @SerializedName("data")
    var data: ArrayList<String> = arrayListOf(),
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("response")
    var response: String
)
