package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both fields may be null; the JsonKey names mirror the property names.
 */
@Keep
class CommentAttachmentBody(
    @field:JsonKey("attachmentType")
    val attachmentType: String?,

    @field:JsonKey("attachmentLink")
    val attachmentLink: String?
)
