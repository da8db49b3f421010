/*
 * Holds the transaction token that Gson reads from the txnToken key inside TokenResponse.body.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("txnToken")
    val txnToken:String
)
