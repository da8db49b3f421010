/*
 * Sender of a pinned message, made of a user id and a string-to-string attribute map.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty when absent.
 */
@Keep
data class PinnedSender(
    @SerializedName("UserId") val id: String = "",
    @SerializedName("Attributes") val attributes: Map<String, String> = emptyMap(),
)
