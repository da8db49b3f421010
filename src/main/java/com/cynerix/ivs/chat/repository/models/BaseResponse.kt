/*
 * Supplies the success and message fields shared by response wrappers that extend it, such as the
 * doubt-message list response.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
abstract class BaseResponse(
    @SerializedName("success") val success: Boolean = true,
    @SerializedName("message") val message: String = ""
)
