package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class EmailUpdateApiResponse(
    @JsonKey("success") var success: Boolean,
    @JsonKey("message") var message : String? = null,
)
