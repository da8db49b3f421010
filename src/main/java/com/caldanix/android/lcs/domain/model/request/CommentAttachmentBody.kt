/*
 * Describes one comment attachment as a nullable type string and a nullable link string.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The field-targeted SerializedName annotations fix the Gson JSON keys even if the properties are
 * renamed.
 */
@Keep
class CommentAttachmentBody(
    @field:SerializedName("attachmentType")
    val attachmentType: String?,

    @field:SerializedName("attachmentLink")
    val attachmentLink: String?
)
