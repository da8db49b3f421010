package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Concrete counterpart of BaseResponse, for replies with only success and message.
 */
@Keep
data class BaseResponseData(
    @JsonKey("success") val success: Boolean = true,
    @JsonKey("message") val message: String = ""
)
