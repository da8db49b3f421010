/*
 * Generic reply envelope whose response payload type T is chosen per call, beside timestamp,
 * status and error.
 */
package com.caldanix.android.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 from stripping or renaming it, so Gson reflection still finds these fields.
 */
@Keep
data class GeneralLcsResponse<T>(
    @SerializedName("timestamp")
    var timestamp: String?,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("error")
    var error: String?,
    @SerializedName("response")
    var response: T?
)
