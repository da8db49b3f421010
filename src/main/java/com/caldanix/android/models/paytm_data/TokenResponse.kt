/*
 * Top-level Gson shape that reaches the transaction token through body.txnToken.
 */
package com.caldanix.android.models.paytm_data

import com.google.gson.annotations.SerializedName

class TokenResponse(
    @SerializedName("body")
    val body:Body
)
