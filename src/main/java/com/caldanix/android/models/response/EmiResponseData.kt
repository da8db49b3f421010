package com.caldanix.android.models.response

import json.JsonKey

/**
 * Only success is non-null; data, response and message may be absent.
 */
data class EmiResponseData(
    @JsonKey("data")
    val data: List<EmiData>?,
    @JsonKey("success")
    val success: Boolean,
    @JsonKey("response")
    val response: String?,
    @JsonKey("message")
    val message: String?
)
