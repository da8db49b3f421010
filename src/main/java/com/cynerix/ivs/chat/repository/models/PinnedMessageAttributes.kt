package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Without arguments, messageType is MESSAGE and the other fields are null.
 */
@Keep
data class PinnedMessageAttributes(
    @JsonKey("message_type") val messageType: String = "MESSAGE",
    @JsonKey("message_id") val messageId: String? = null,
    @JsonKey("hangOutAttachmentLink") val hangOutAttachmentLink: String? = null
)
