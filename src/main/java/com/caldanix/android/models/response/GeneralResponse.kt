package com.caldanix.android.models.response

import json.JsonKey

/**
 * success is an Int flag defaulting to 0, and "msg" maps to message.
 */
data class GeneralResponse<T>(
    @JsonKey("success")
    var success: Int = 0,
    @JsonKey("msg")
    var message: String?,
    @JsonKey("data")
    var data: T?
)
