package com.caldanix.android.models.paytm_data

import serialization.JsonKey

/**
 * All three fields are non-null Strings with no defaults, so each one must be given.
 */
data class Result(
    @JsonKey("resultStatus")
    val resultStatus:String,
        @JsonKey("resultMsg")
    val resultMsg:String,
        @JsonKey("resultCode")
    val resultCode:String,
)
