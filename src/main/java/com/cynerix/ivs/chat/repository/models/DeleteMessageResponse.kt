/*
 * A deserialized moderation event whose attribute map carries the removed message's id.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A USER_MODERATION event: the message it removes. */
@Keep
@Serializable
data class DeleteMessageResponse(
    @SerialName("Attributes") val attributes: HashMap<String, String> = HashMap()
) {
    /**
     * Null when the map has no "MessageID" key, which includes the default empty map.
     */
    val messageId = attributes["MessageID"]
}
