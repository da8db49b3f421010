/*
 * Holds one sub-comment under a comment as Gson maps it from JSON. It carries the parent and own
 * ids, content, author fields, active and attachment flags, two timestamps, metadata and a
 * read-only list of attachment bodies.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Kotlin callers must pass commentId, subCommentId, createdAt and updatedAt, since they have no
 * defaults. Here updatedAt is a non-null Long, while in ReplyList it is a nullable Int.
 */
@Keep
data class SubCommentList(
    @SerializedName("commentId")
    var commentId: String,
    @SerializedName("subCommentId")
    var subCommentId: String,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("lastModifiedBy")
    var lastModifiedBy: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("updatedAt")
    var updatedAt: Long,
    @SerializedName("attachment")
    var attachment: Boolean? = null,
    @SerializedName("subCommentMetaData")
    var subCommentMetaData: SubCommentMetaData = SubCommentMetaData(),
    @SerializedName("attachmentList")
    var attachmentList: List<CommentAttachmentBody> = ArrayList(),
)
