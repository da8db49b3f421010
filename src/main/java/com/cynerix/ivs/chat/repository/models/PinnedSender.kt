package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Defaults give an empty id and an empty attributes map.
 */
@Keep
data class PinnedSender(
    @JsonKey("UserId") val id: String = "",
    @JsonKey("Attributes") val attributes: Map<String, String> = emptyMap(),
)
