/*
 * Gson model for one handout chat message; every field is nullable, so any JSON key may be absent.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys: comment fills message and username fills teacherName.
 */
@Keep
data class HandoutMessagesData(
    @SerializedName("scheduled_id") val scheduledId: Int?,
    @SerializedName("teacher_id") val teacherId: Int?,
    @SerializedName("comment") val message: String?,
    @SerializedName("message_id") val messageId: String?,
    @SerializedName("handout_link") val handoutLink: String?,
    @SerializedName("username") val teacherName: String?,
    @SerializedName("sendtime") val sendTime: Long?
)
