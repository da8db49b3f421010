/*
 * Generic Gson envelope for mock test API replies. Success is required, while response, message
 * and the typed data payload are nullable.
 */
package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedMockTestApiResponse<T>(
    @SerializedName("success") var success: Boolean,
    @SerializedName("response") var response: String? = null,
    @SerializedName("message") var message : String? = null,
    @SerializedName("data") var data: T? = null,

    )
