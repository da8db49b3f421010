package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kotlin names differ from the JSON keys: "comment" is message, "username" is teacherName. Every
 * field is nullable.
 */
@Keep
data class HandoutMessagesData(
    @JsonKey("scheduled_id") val scheduledId: Int?,
    @JsonKey("teacher_id") val teacherId: Int?,
    @JsonKey("comment") val message: String?,
    @JsonKey("message_id") val messageId: String?,
    @JsonKey("handout_link") val handoutLink: String?,
    @JsonKey("username") val teacherName: String?,
    @JsonKey("sendtime") val sendTime: Long?
)
