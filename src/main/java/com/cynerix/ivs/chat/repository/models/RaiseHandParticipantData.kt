/*
 * Holds one raised-hand participant as mapped by Gson, with the JSON key avatar read into
 * avatarSrc; each field may be null.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RaiseHandParticipantData(
    @SerializedName("username")
    val username: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("isStageJoined")
    val isStageJoined: Boolean?,
    @SerializedName("avatar")
    val avatarSrc: String?
)
