/*
 * Holds one reply to a comment as Gson maps it from JSON. It carries the parent commentId and its
 * own subCommentId, along with content, author fields, active and attachment flags, timestamps,
 * metadata and attachment bodies.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Kotlin callers must pass commentId, subCommentId and createdAt, since they have no defaults.
 * Unlike SubCommentList, updatedAt here is a nullable Int and attachmentList is a mutable
 * ArrayList.
 */
@Keep
data class ReplyList(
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
    var updatedAt: Int? = null,
    @SerializedName("attachment")
    var attachment: Boolean? = null,
    @SerializedName("subCommentMetaData")
    var subCommentMetaData: SubCommentMetaData = SubCommentMetaData(),
    @SerializedName("attachmentList")
    var attachmentList: ArrayList<CommentAttachmentBody> = ArrayList(),
    )
