package com.caldanix.android.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * The wire key "message" fills msg. data is nullable but has no default.
 */
@Keep
data class CheckFeedBackStatusResponse(
    @JsonKey("success") var success: Int = 0,
    @JsonKey("message") var msg: String? = null,
    @JsonKey("response") var response: String? = null,
    @JsonKey("data") var data: CheckFeedBackStatusData?,
)
