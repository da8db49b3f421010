package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import tq.b_2
import java.util.ArrayList

/**
 * Unlike ReplyList, updatedAt is a required Long here. Each instance gets its own default list and
 * metadata; changing any var alters hashCode while stored in hashed collections.
 */
@Keep
data class SubCommentList(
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
    var updatedAt: Long,
    @b_2("attachment")
    var attachment: Boolean? = null,
    @b_2("subCommentMetaData")
    var subCommentMetaData: SubCommentMetaData = SubCommentMetaData(),
    @b_2("attachmentList")
    var attachmentList: List<CommentAttachmentBody> = ArrayList(),
)
