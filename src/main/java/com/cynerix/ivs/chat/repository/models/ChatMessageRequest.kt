/*
 * Serializable chat message request; its defaults make ChatMessageRequest() carry action
 * "SEND_MESSAGE", role "0", and empty id and content.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only attributes is renamed, to the JSON key "Attributes"; id is a var, so it can be changed
 * after construction.
 */
@Keep
@Serializable
data class ChatMessageRequest(
    var id: String = "",
    val action: String = "SEND_MESSAGE",
    val content: String = "",
    val role: String = "0",
    @SerialName("Attributes")
    val attributes: MessageAttributes = MessageAttributes(),
)
