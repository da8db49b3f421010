package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import app.chat.model.ChatEventType
import app.chat.model.EventType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Any chat socket frame, read only for its type, event name and error. */
@Keep
@Serializable
data class Event(
    @SerialName("Type") val eventType: EventType? = null,
    @SerialName("EventName") val eventName: ChatEventType? = null,
    @SerialName("ErrorCode") val errorCode: Int = -1,
    @SerialName("ErrorMessage") val errorMessage: String? = null,
)
