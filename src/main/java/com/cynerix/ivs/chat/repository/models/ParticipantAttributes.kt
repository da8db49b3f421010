package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * Flags are Strings, not Booleans, so compare against the text "true"; "false" and "STUDENTS"
 * apply only when omitted.
 */
@Keep
data class ParticipantAttributes(
    @b_2("username") val name: String?,
    @b_2("userId") val userId: String?,
    @b_2("avatar") val avatar: String?,
    @b_2("liveLatency") val liveLatency: String?,
    @b_2("isScreenshare") val isScreenshare: String? = "false",
    @b_2("teacher_screenshare") val teacher_screenshare: String? = "false",
    @b_2("teacher_video") val teacher_video: String? = "false",
    @b_2("role") val role: String? = "STUDENTS"
)
