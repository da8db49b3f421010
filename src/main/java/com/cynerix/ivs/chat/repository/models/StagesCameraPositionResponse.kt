/*
 * Deserializes an attributes map with kotlinx.serialization and exposes its camera position entry.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StagesCameraPositionResponse(
    @SerialName("Attributes")
    val attributes: HashMap<String, String> = HashMap()
){
    /**
     * Computed once at construction from the map; null when the cameraposition key is absent.
     */
    val cameraPosition = attributes["cameraposition"]
}
