package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A poll's time extension event: the time added, as sent. */
@Keep
@Serializable
data class ExtendPollTimeResponse(
    @SerialName("Attributes") val attributes: HashMap<String, String> = HashMap()
) {
    val extendTime = attributes["extendTime"]
}
