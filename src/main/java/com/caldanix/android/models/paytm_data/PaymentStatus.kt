/*
 * Wraps the resultInfo object, which Gson parses into a Result, under PaytmPaymentStatus.body.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("resultInfo")
    val resultInfo:Result
)
