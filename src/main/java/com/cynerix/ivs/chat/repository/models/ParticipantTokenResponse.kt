package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * participantToken is a nullable ParticipantMetaData object rather than a string.
 */
@Keep
data class ParticipantTokenResponse(
    @JsonKey("participantToken") val participantToken: ParticipantMetaData?
)
