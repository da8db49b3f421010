package com.caldanix.android.bookmark.domain.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * bookmarkType holds integer type ids and defaults to an empty list.
 */
@Keep
data class BookmarkListRequestModel(
    @JsonKey("bookmarkType")
    var bookmarkType: ArrayList<Int> = arrayListOf()
)
