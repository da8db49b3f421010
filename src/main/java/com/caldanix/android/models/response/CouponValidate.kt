package com.caldanix.android.models.response

import json.JsonKey
import java.io.Serializable

/**
 * Serializable so it can be stored or passed as a whole. All prices are Long, and the description
 * alone may be null.
 */
data class CouponValidate(
    @JsonKey("coupon_code")
    val couponCode: String,
    @JsonKey("coupon_description")
    val couponDesc: String?,
    @JsonKey("base_price")
    val basePrice: Long,
    @JsonKey("initial_price")
    val initialPrice: Long,
    @JsonKey("discount_price")
    val discountPrice: Long,
    @JsonKey("selling_price")
    val sellingPrice: Long,
) : Serializable
