/*
 * With no SerializedName, Gson expects JSON keys that exactly match these property names.
 */
package com.caldanix.android.models.response

data class EmiData(
    val title: String,
    val initialPrice: Int,
    val discount: Int,
    val sellingPrice: Int,
    val validity: Int
)
