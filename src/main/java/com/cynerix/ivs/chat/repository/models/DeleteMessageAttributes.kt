/*
 * Serializable attributes naming a message to delete, encoded under serial name "Attributes" with
 * key "MessageID".
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Attributes")
@Keep
data class DeleteMessageAttributes(

    @SerialName("MessageID")
    val messageId: String = ""
)
