/*
 * Top-level Gson shape whose body key holds a PaymentStatus and its resultInfo.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

class PaytmPaymentStatus(
    @SerializedName("body")
    val body: PaymentStatus
)
