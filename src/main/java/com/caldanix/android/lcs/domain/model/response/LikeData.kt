package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * likedList is read from the JSON key "likeDetails", not "likedList".
 */
@Keep
data class LikeData(
    @JsonKey("likeDetails")
    var likedList: List<LikeDetails> = ArrayList(),

    @JsonKey("likeCount")
    var likeCount: Int? = null
)
