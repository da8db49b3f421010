package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The list itself may be null, which differs from an empty list.
 */
@Keep
data class PinnedMessageData(
    @JsonKey("androidPinMessages") val androidPinMessages: List<PinnedMessageResponse>?
)
