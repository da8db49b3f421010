/*
 * Gson fills this reply envelope: a list of EmiData entries plus a success flag.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

/**
 * The data, response and message fields are nullable, so callers must handle absent keys.
 */
data class EmiResponseData(
    @SerializedName("data")
    val data: List<EmiData>?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("response")
    val response: String?,
    @SerializedName("message")
    val message: String?
)
