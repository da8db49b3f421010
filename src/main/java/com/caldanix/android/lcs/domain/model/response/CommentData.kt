package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.JsonKey

/**
 * reportCount is the only nullable count. subCommentsCount defaults to 0, and each instance gets
 * its own new empty like lists.
 */
@Keep
data class CommentData constructor(
    @JsonKey("commentedByUser")
    val commentedByUser: Boolean,
    @JsonKey("liked")
    var liked: Boolean,
    @JsonKey("likesCount")
    var likesCount: Int,
    @JsonKey("reportCount")
    val reportCount:Int?,
    @JsonKey("reportedByUser")
    var reportedByUser: Boolean,
    @JsonKey("subCommentsCount")
    val subCommentsCount: Int = 0,
    @JsonKey("likeTypeList")
    var likeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @JsonKey("likeType")
    var likeType: ArrayList<Int> = arrayListOf()

)
