package com.caldanix.android.models.response

import json.JsonKey

/**
 * A plain class, so it has no generated equals, copy or toString.
 */
class GenerateOrderId(
    @JsonKey("order_id")
    val orderId :String,
    @JsonKey("amount")
    val amount:Int
)
