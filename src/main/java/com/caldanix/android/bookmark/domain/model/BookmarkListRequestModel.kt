/*
 * Request body that Gson serializes to ask for bookmarks of the listed types, with an empty list
 * by default.
 */
package com.caldanix.android.bookmark.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookmarkListRequestModel(
    @SerializedName("bookmarkType")
    var bookmarkType: ArrayList<Int> = arrayListOf()
)
