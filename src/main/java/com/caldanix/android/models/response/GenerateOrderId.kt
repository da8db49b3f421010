/*
 * Holds the order_id and integer amount from a reply, compared by identity because it is not a
 * data class.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

class GenerateOrderId(
    @SerializedName("order_id")
    val orderId :String,
    @SerializedName("amount")
    val amount:Int
)
