/*
 * Gson maps the coupon JSON keys here.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only the description may be null, and coupon_active arrives as an integer rather than a boolean.
 */
data class Offers(
    @SerializedName("coupon_code")
    val couponCode:String,
    @SerializedName("coupon_description")
    val couponDesc:String?,
    @SerializedName("coupon_active")
    val couponActive:Int,
    @SerializedName("course_coupon_type")
    val couponType:String
)
