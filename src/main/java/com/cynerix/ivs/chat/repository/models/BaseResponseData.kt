/*
 * Carries only a success flag and message, for replies with no payload.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponseData(
    @SerializedName("success") val success: Boolean = true,
    @SerializedName("message") val message: String = ""
)
