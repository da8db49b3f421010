/*
 * Attributes of a pinned message: its type, message id and attachment link.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON that lacks a key keeps the default, for example
 * message_type MESSAGE.
 */
@Keep
data class PinnedMessageAttributes(
    @SerializedName("message_type") val messageType: String = "MESSAGE",
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("hangOutAttachmentLink") val hangOutAttachmentLink: String? = null
)
