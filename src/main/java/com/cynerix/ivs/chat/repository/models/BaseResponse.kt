package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Abstract base that gives each response subclass its success and message fields.
 */
@Keep
abstract class BaseResponse(
    @JsonKey("success") val success: Boolean = true,
    @JsonKey("message") val message: String = ""
)
