/*
 * Decodes a JSON Attributes map and exposes whether it marks private messaging as enabled.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PrivateMessageModeResponse(
    @SerialName("Attributes")
    val attributes: HashMap<String, String> = HashMap(),

    ) {
    val privateMode = attributes["privatemode"]
    /**
     * A missing privatemode key gives null, so this is false.
     */
    val isPrivateModeEnable = privateMode == "private_enable"

}
