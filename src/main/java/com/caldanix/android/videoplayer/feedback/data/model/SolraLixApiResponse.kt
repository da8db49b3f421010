package com.caldanix.android.videoplayer.feedback.data.model

import json.JsonKey

/**
 * A bare instance has success 0 and null data.
 */
data class SolraLixApiResponse(
    @field:JsonKey("success")
    var success: Int = 0,
    @field:JsonKey("message")
    var message: String? = null,
    @field:JsonKey("response")
    var response: String? = null,
    @field:JsonKey("data")
    var data: SolraLixResponse? = null
)
