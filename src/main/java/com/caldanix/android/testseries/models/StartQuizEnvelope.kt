/*
 * Gson model of the start-quiz reply: success flag, message, and StartQuizResponse under "data".
 */
package com.caldanix.android.testseries.models

import com.google.gson.annotations.SerializedName

data class StartQuizEnvelope(
    @SerializedName("data")
    val startQuizResponse: StartQuizResponse,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
