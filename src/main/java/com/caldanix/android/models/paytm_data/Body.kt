package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * Inner object of TokenResponse.body; the transaction token is required, with no default.
 */
data class Body(
    @JsonKey("txnToken")
    val txnToken:String
)
