package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Keys are capitalized, unlike PinnedMessageAttributes; only eventType and content can change
 * after construction.
 */
@Keep
data class PinnedMessageResponse(
    @JsonKey("Type") var eventType: String = "MESSAGE",
    @JsonKey("Id") val id: String = "",
    @JsonKey("RequestId") val requestId: String = "",
    @JsonKey("Content") var content: String = "",
    @JsonKey("Attributes") val attributes: PinnedMessageAttributes? = null,
    @JsonKey("Sender") val sender: PinnedSender = PinnedSender()
)
