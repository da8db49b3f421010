package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Declares success and message itself, with defaults, rather than extending BaseResponse.
 */
@Keep
data class AuthResponseData(

    @JsonKey("success") val success: Boolean = true,
    @JsonKey("message") val message: String = "",
    @JsonKey("chat_status") val chatStatus: Int?,
    @JsonKey("private_mode") val privateMode: Int?,
    @JsonKey("isHandRaiseOn") val isHandRaiseOn: Boolean?,
    @JsonKey("data") val data: String = ""

)
