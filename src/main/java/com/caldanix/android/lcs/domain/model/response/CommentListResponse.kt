/*
 * Holds a Gson-parsed comment page: post metadata, comments, their count, a lastEvaluatedKey map
 * and user data.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses this constructor, so a missing list or user data arrives as null.
 */
@Keep
data class CommentListResponse(
    @SerializedName("postMetaData")
    var postMetaData: PostMetaData? ,

    @SerializedName("commentList")
    var commentList: List<Comment> = ArrayList(),

    @SerializedName("commentsCount")
    val commentsCount: Int? ,

    @SerializedName("lastEvaluatedKey")
    val lastEvaluatedKey: Map<String,String>? ,

    @SerializedName("userData")
    var userData: Data? = Data(),
)
