package com.caldanix.android.models.response

import json.JsonKey

/**
 * couponActive is an Int flag; only couponDesc may be null.
 */
data class Offers(
    @JsonKey("coupon_code")
    val couponCode:String,
    @JsonKey("coupon_description")
    val couponDesc:String?,
    @JsonKey("coupon_active")
    val couponActive:Int,
    @JsonKey("course_coupon_type")
    val couponType:String
)
