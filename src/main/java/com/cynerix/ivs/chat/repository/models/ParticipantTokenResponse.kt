/*
 * Middle layer of the participant response, unwrapping data into its participantToken object.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantTokenResponse(
    @SerializedName("participantToken") val participantToken: ParticipantMetaData?
)
