/*
 * Gson-mapped response model for one comment on a post, bundling its attachments, per-user state
 * in CommentData and nested replies in SubCommentMap.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.google.gson.annotations.SerializedName

/**
 * Only pinned and subCommentMap declare defaults, but Gson usually builds such classes without
 * calling the constructor, so a missing JSON key can leave even these or non-null fields null; the
 * var fields can be changed in place after parsing.
 */
@Keep
data class Comment constructor(
    @SerializedName("attachmentList")
    var attachmentList: List<CommentAttachmentBody>,
    @SerializedName("commentData")
    var commentData: CommentData,
    @SerializedName("commentId")
    val commentId: String,
    @SerializedName("content")
    var content: String?,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("createdOn")
    val createdOn: Long,
    @SerializedName("edited")
    val edited: Boolean,
    @SerializedName("lastModifiedBy")
    val lastModifiedBy: String,
    @SerializedName("postId")
    val postId: String,
    @SerializedName("updatedOn")
    val updatedOn: Long,
    @SerializedName("pinned")
    val pinned: Boolean = false,
    @SerializedName("subCommentMap")
    val subCommentMap: SubCommentMap = SubCommentMap()
)
