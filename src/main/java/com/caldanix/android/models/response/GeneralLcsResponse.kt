package com.caldanix.android.models.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class GeneralLcsResponse<T>(
    @JsonKey("timestamp")
    var timestamp: String?,
    @JsonKey("status")
    var status: Int = 0,
    @JsonKey("error")
    var error: String?,
    @JsonKey("response")
    var response: T?
)
