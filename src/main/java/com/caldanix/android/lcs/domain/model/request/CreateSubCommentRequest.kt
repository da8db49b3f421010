/*
 * Body for creating a sub-comment under the given commentId, with content, attachments and an
 * active flag, serialized by Gson under each field's key.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so the object can be built empty and filled
 * in afterwards.
 */
@Keep
data class CreateSubCommentRequest(
    @field:SerializedName("commentId")
    var commentId: String? = null,

    @field:SerializedName("attachments")
    var attachments: List<CommentAttachmentBody>? = null,

    @field:SerializedName("content")
    var content: String? = null,

    @field:SerializedName("active")
    var active: Boolean? = null
)
