package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * likeType must be given; likeCount defaults to zero, not null.
 */
@Keep
data class LikeTypeList (

    @JsonKey("likeType")
    var likeType:String,

    @JsonKey("likeCount")
    var likeCount:Int = 0,
)
