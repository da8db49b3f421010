/*
 * Outer response envelope whose data key holds the participant token response.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantResponse(
    @SerializedName("data") val `data`: ParticipantTokenResponse?
)
