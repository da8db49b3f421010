/*
 * Gson model of the order-history reply. All three fields are nullable, and the view model counts
 * success 1 as success.
 */
package com.caldanix.android.activities.ui.confirmation.domain.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import orderhistory.OrderHistoryData

@Keep
data class GetOrderHistoryResponse(
    @SerializedName("data") val data: OrderHistoryData?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("success") val success: Int?
)
