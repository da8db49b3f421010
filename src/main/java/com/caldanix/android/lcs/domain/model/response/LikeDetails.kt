package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field has a default; likeType starts as an empty mutable list.
 */
@Keep
data class LikeDetails(
    @JsonKey("discussionId")
    var discussionId: String? = null,

    @JsonKey("userId")
    var userId: String? = null,

    @JsonKey("createdAt")
    var createdAt: Int? = null,

    @JsonKey("likeType")
    var likeType: ArrayList<Int>  = ArrayList()
)
