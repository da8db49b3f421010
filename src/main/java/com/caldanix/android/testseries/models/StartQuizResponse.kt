package com.caldanix.android.testseries.models

import json.JsonKey

/**
 * Payload under "data" in DataQ; only the signed GET URL and the new JWT may be null.
 */
data class StartQuizResponse(
    @JsonKey("postSignedUrl")
    val postSignedUrl: PostURLRoot,
    @JsonKey("userStartTime")
    val userStartTime: Long,
    @JsonKey("mappingId")
    val mappingId: String,
    @JsonKey("testState")
    val testState: String,
    @JsonKey("userRemainingTime")
    val userRemainingTime: Long,
    @JsonKey("getSignedUrl")
    val getSignedUrl: String?,
    @JsonKey("jwtTokenNew")
    val jwtTokenNew: String?
)
