package com.caldanix.android.testseries.models

import com.google.gson.annotations.SerializedName

/**
 * Payload under "data" in StartQuizEnvelope; only the signed GET URL and the new JWT may be null.
 */
data class StartQuizResponse(
    @SerializedName("postSignedUrl")
    val postSignedUrl: PostURLRoot,
    @SerializedName("userStartTime")
    val userStartTime: Long,
    @SerializedName("mappingId")
    val mappingId: String,
    @SerializedName("testState")
    val testState: String,
    @SerializedName("userRemainingTime")
    val userRemainingTime: Long,
    @SerializedName("getSignedUrl")
    val getSignedUrl: String?,
    @SerializedName("jwtTokenNew")
    val jwtTokenNew: String?
)
