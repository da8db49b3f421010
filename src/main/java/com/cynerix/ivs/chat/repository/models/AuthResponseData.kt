/*
 * Holds a chat authorization reply: the success flag and message, status codes for chat and
 * private mode, a hand-raise flag and a data string. Gson maps each field from the JSON key named
 * beside it.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AuthResponseData(

    @SerializedName("success") val success: Boolean = true,
    @SerializedName("message") val message: String = "",
    @SerializedName("chat_status") val chatStatus: Int?,
    @SerializedName("private_mode") val privateMode: Int?,
    @SerializedName("isHandRaiseOn") val isHandRaiseOn: Boolean?,
    @SerializedName("data") val data: String = ""

)
