/*
 * Decodes an Attributes string map and exposes its UserId entry.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class KickUserResponse(
    @SerialName("Attributes") val attributes: HashMap<String, String> = HashMap()
) {
    /**
     * The key is capitalized UserId here, unlike userId in JoinStageUserResponse.
     */
    val userId = attributes["UserId"]
}
