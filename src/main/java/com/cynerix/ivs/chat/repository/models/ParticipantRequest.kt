package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * All fields are nullable, so callers may leave any of them unset.
 */
@Keep
data class ParticipantRequest(
    @JsonKey("capabilities") val capabilities: List<String>?,
    @JsonKey("duration") val duration: Int?,
    @JsonKey("userId") val userId: String?,
    @JsonKey("attributes") val attributes: ParticipantAttributes?,
    @JsonKey("stageArn") val stageArn: String?
)
