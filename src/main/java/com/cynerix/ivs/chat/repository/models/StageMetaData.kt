package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both the participant list and its entries' fields may be null.
 */
@Keep
data class StageMetaData (
    @JsonKey("stageName")
    val stageName: String?,
    @JsonKey("stageArn")
    val stageArn: String?,
    @JsonKey("handRaiseParticipants")
    val handRaiseParticipants: List<RaiseHandParticipantData>?
)
