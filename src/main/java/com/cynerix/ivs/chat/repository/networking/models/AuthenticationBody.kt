package com.cynerix.ivs.chat.repository.networking.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The chat token request: the class, the user and the chat room, with the user's shown name. */
@Keep
data class AuthenticationBody(
    @SerializedName("scheduledId") val scheduledId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("chatRoomId") val chatRoomId: String,
    @SerializedName("attributes") val attributes: AuthenticationAttributes,
)
