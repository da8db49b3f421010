/*
 * Gson-mapped stage details: name, ARN and the raised-hand participants, each of which may be null
 * when the JSON omits it.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StageMetaData (
    @SerializedName("stageName")
    val stageName: String?,
    @SerializedName("stageArn")
    val stageArn: String?,
    @SerializedName("handRaiseParticipants")
    val handRaiseParticipants: List<RaiseHandParticipantData>?
)
