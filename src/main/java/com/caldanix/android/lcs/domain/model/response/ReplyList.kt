package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import tq.b_2
import java.util.ArrayList

/**
 * commentId, subCommentId and createdAt have no defaults, so every construction must supply them.
 * As a data class, equals and hashCode cover every field, including the mutable lists.
 */
@Keep
data class ReplyList(
    @b_2("commentId")
    var commentId: String,
    @b_2("subCommentId")
    var subCommentId: String,
    @b_2("content")
    var content: String? = null,
    @b_2("createdBy")
    var createdBy: String? = null,
    @b_2("lastModifiedBy")
    var lastModifiedBy: String? = null,
    @b_2("active")
    var active: Boolean? = null,
    @b_2("createdAt")
    var createdAt: Long,
    @b_2("updatedAt")
    var updatedAt: Int? = null,
    @b_2("attachment")
    var attachment: Boolean? = null,
    @b_2("subCommentMetaData")
    var subCommentMetaData: SubCommentMetaData = SubCommentMetaData(),
    @b_2("attachmentList")
    var attachmentList: ArrayList<CommentAttachmentBody> = ArrayList(),
    )
