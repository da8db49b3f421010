/*
 * Carries a post's like and comment state as Gson reads it: counts, an isLiked flag, like types,
 * identifiers and a nested PostData.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * commentCount is the only val, so it cannot be reassigned after parsing; both lists default to
 * new empty ArrayLists.
 */
@Keep
data class PostMetaData(
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("isLiked")
    var isLiked: Boolean,
    @SerializedName("likeCount")
    var likeCount: Int,
    @SerializedName("commentEnabled")
    var commentEnabled: Boolean,
    @SerializedName("likeTypeList")
    var likeTypeList: ArrayList<LikeTypeList> = arrayListOf(),
    @SerializedName("likeType")
    var likeType: ArrayList<Int> = arrayListOf(),
    @SerializedName("businessReferenceID")
    var businessReferenceID: String? = null,
    @SerializedName("postId")
    var postId: String? = null,
    @SerializedName("postData")
    var postData: PostData? = PostData()
)
