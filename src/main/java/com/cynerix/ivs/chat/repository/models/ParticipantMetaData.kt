/*
 * Holds a participant's id, token and expiration time as nullable strings, read by Gson from the
 * named JSON keys.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantMetaData(
    @SerializedName("expirationTime") val expirationTime: String?,
    @SerializedName("participantId") val participantId: String?,
    @SerializedName("token") val token: String?
)
