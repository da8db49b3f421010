/*
 * One pinned chat message with capitalised JSON keys, nesting its attributes and sender objects.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * eventType and content are mutable after parsing, and the other fields fall back to empty
 * defaults when JSON omits them.
 */
@Keep
data class PinnedMessageResponse(
    @SerializedName("Type") var eventType: String = "MESSAGE",
    @SerializedName("Id") val id: String = "",
    @SerializedName("RequestId") val requestId: String = "",
    @SerializedName("Content") var content: String = "",
    @SerializedName("Attributes") val attributes: PinnedMessageAttributes? = null,
    @SerializedName("Sender") val sender: PinnedSender = PinnedSender()
)
