package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field is a nullable var defaulting to null, so it can be built empty and filled later.
 */
@Keep
data class CreateSubCommentRequest(
    @field:JsonKey("commentId")
    var commentId: String? = null,

    @field:JsonKey("attachments")
    var attachments: List<CommentAttachmentBody>? = null,

    @field:JsonKey("content")
    var content: String? = null,

    @field:JsonKey("active")
    var active: Boolean? = null
)
