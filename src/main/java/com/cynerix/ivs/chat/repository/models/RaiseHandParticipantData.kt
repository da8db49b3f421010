package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field is nullable, so callers must handle absent values.
 */
@Keep
data class RaiseHandParticipantData(
    @JsonKey("username")
    val username: String?,
    @JsonKey("userId")
    val userId: String?,
    @JsonKey("isStageJoined")
    val isStageJoined: Boolean?,
    @JsonKey("avatar")
    val avatarSrc: String?
)
