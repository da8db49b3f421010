/*
 * Decodes an Attributes string map and exposes its userId and allowToSpeak entries.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class JoinStageUserResponse(
    @SerialName("Attributes") val attributes: HashMap<String, String> = HashMap()
) {
    /**
     * Read once at construction; null when the key is missing.
     */
    val userId = attributes["userId"]
    val allowToSpeak = attributes["allowToSpeak"]
}
