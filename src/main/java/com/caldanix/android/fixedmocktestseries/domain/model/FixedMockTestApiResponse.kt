package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * Shared response shape with a caller-chosen payload type. data, response and message default to
 * null when missing.
 */
@Keep
data class FixedMockTestApiResponse<T>(
    @JsonKey("success") var success: Boolean,
    @JsonKey("response") var response: String? = null,
    @JsonKey("message") var message : String? = null,
    @JsonKey("data") var data: T? = null,

    )
