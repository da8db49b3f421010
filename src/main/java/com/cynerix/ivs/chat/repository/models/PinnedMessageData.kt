/*
 * Holds the androidPinMessages list, which is nullable, so callers must handle a missing list.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedMessageData(
    @SerializedName("androidPinMessages") val androidPinMessages: List<PinnedMessageResponse>?
)
