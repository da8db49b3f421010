/*
 * Request body with course, package, action, language and coupon values.
 */
package com.caldanix.android.models.request

data class EmiRequestData(
    val courseId: Int,
    val packageId: String,
    val action: Int,
    val languageId: Int,
    val couponCode: String
)
