/*
 * Wraps poll data as one raw string for kotlinx serialization.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PollAttributesResponse(
    val pollData: String
)
