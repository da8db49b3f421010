package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * Top-level status reply; the outcome is reached through two levels, body.resultInfo.
 */
class PaytmPaymentStatus(
    @JsonKey("body")
    val body: PaymentStatus
)
