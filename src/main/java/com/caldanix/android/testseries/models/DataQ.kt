package com.caldanix.android.testseries.models

import json.JsonKey

/**
 * Envelope for the start-quiz reply; the payload sits under the "data" key.
 */
data class DataQ(
    @JsonKey("data")
    val startQuizResponse: StartQuizResponse,
    @JsonKey("success")
    val success: Boolean,
    @JsonKey("message")
    val message: String
)
