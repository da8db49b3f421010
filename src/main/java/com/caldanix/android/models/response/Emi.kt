package com.caldanix.android.models.response

import json.JsonKey

/**
 * Maps the JSON keys title, price and validity onto differently named properties.
 */
data class Emi(
    @JsonKey("title")
    val emiName:String,
    @JsonKey("price")
    val emiValue:Int,
    @JsonKey("validity")
    val emiValidity:Int
)
