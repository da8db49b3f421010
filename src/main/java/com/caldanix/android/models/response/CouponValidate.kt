/*
 * Holds the result of a coupon check as parsed by Gson, with the coupon code, an optional
 * description and four prices as Long values.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable allows Java object serialization of instances; couponDesc is the only field typed
 * as nullable.
 */
data class CouponValidate(
    @SerializedName("coupon_code")
    val couponCode: String,
    @SerializedName("coupon_description")
    val couponDesc: String?,
    @SerializedName("base_price")
    val basePrice: Long,
    @SerializedName("initial_price")
    val initialPrice: Long,
    @SerializedName("discount_price")
    val discountPrice: Long,
    @SerializedName("selling_price")
    val sellingPrice: Long,
) : Serializable
