/*
 * Serializable authentication attributes; a missing username or avatar defaults to empty, a
 * missing role to "0".
 */
package com.cynerix.ivs.chat.repository.networking.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AuthenticationAttributes(
    val username: String? = "",
    val avatar: String? = "",
    val role: String = "0"
)
