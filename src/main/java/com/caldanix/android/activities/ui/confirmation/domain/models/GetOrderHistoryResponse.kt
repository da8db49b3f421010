package com.caldanix.android.activities.ui.confirmation.domain.models

import androidx.annotation.Keep
import json.JsonKey
import orderhistory.OrderHistoryData

/**
 * Kept from shrinking so the JSON mapping finds it. Every field may be null.
 */
@Keep
data class GetOrderHistoryResponse(
    @JsonKey("data") val data: OrderHistoryData?,
    @JsonKey("msg") val msg: String?,
    @JsonKey("success") val success: Int?
)
