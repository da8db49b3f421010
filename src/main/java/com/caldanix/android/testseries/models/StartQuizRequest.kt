package com.caldanix.android.testseries.models

import json.JsonKey

/**
 * Both ids are carried as strings, using their own names as JSON keys.
 */
data class StartQuizRequest(
    @JsonKey("mappingId")
    val mappingId: String,
    @JsonKey("courseId")
    val courseId: String,
)
