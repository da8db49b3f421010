package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The token sits under data, which may be null; check first.
 */
@Keep
data class ParticipantResponse(
    @JsonKey("data") val `data`: ParticipantTokenResponse?
)
