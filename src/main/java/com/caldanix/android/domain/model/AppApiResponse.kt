package com.caldanix.android.domain.model

import com.google.gson.annotations.SerializedName

/** The v4 API's reply: success 1 or 0, the server's message, and the payload. */
data class AppApiResponse<T>(
    @SerializedName("success") val success: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?,
)
