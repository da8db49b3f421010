/*
 * Decodes a chat sender and reads its username, avatar and role from the attribute map when the
 * object is built.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Sender(

    @SerialName("UserId")
    val id: String = "",

    @SerialName("Attributes")
    val attributes: Map<String, String> = emptyMap(),

    ) {
    var userName = attributes["username"]
    val avatarSrc = attributes["avatar"]
    var roleKey = attributes["role"]

    /**
     * First character of userName, or empty when it is null or empty; for example, Alice gives A.
     */
    fun getUserPlaceholderText() = userName?.let {
        if (it.isNotEmpty()) it.substring(0, 1)
        else ""
    } ?: ""

    fun isUserAvatarIsEmptyOrNull() = avatarSrc.isNullOrEmpty()
}
