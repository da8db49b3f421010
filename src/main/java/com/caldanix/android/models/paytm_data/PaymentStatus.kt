package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * Inner object of PaytmPaymentStatus.body; it holds only the resultInfo block, read as a Result.
 */
data class PaymentStatus(
    @JsonKey("resultInfo")
    val resultInfo:Result
)
