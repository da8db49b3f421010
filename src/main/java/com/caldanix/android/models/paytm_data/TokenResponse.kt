package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * Top-level token reply; the token is reached through two levels, body.txnToken.
 */
class TokenResponse(
    @JsonKey("body")
    val body:Body
)
