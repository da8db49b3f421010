package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * Kept from shrinking. Counts and flags have no defaults, both lists start empty, and postData
 * starts as a fresh PostData(). commentCount is the only read-only field.
 */
@Keep
data class PostMetaData(
    @b_2("commentCount")
    val commentCount: Int,
    @b_2("isLiked")
    var isLiked: Boolean,
    @b_2("likeCount")
    var likeCount: Int,
    @b_2("commentEnabled")
    var commentEnabled: Boolean,
    @b_2("likeTypeList")
    var likeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @b_2("likeType")
    var likeType: ArrayList<Int> = arrayListOf(),
    @b_2("businessReferenceID")
    var businessReferenceID: String? = null,
    @b_2("postId")
    var postId: String? = null,
    @b_2("postData")
    var postData: PostData? = PostData()
)
