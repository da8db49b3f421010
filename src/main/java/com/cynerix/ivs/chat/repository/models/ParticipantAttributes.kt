/*
 * Holds a participant's name, id, avatar, latency and role, read by Gson from the named JSON keys,
 * with every value kept as nullable text.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantAttributes(
    @SerializedName("username") val name: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("liveLatency") val liveLatency: String?,
    @SerializedName("isScreenshare") val isScreenshare: String? = "false",
    @SerializedName("teacher_screenshare") val teacher_screenshare: String? = "false",
    @SerializedName("teacher_video") val teacher_video: String? = "false",
    @SerializedName("role") val role: String? = "STUDENTS"
)
