/*
 * Keeps postId fixed while content and the nullable attachments list stay reassignable before
 * sending.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
class UpdateCommentRequest(
    val postId: String,
    var content: String,
    var attachments: List<CommentAttachmentBody>?
)
