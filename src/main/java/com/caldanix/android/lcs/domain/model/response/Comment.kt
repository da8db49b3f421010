package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import tq.JsonKey

@Keep
data class Comment constructor(
    @JsonKey("attachmentList")
    var attachmentList: List<CommentAttachmentBody>,
    @JsonKey("commentData")
    var commentData: CommentData,
    @JsonKey("commentId")
    val commentId: String,
    @JsonKey("content")
    var content: String?,
    @JsonKey("createdBy")
    val createdBy: String,
    @JsonKey("createdOn")
    val createdOn: Long,
    @JsonKey("edited")
    val edited: Boolean,
    @JsonKey("lastModifiedBy")
    val lastModifiedBy: String,
    @JsonKey("postId")
    val postId: String,
    @JsonKey("updatedOn")
    val updatedOn: Long,
    @JsonKey("pinned")
    val pinned: Boolean = false,
    @JsonKey("subCommentMap")
    val subCommentMap: SubCommentMap = SubCommentMap()
)
