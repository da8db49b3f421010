/*
 * Generic reply envelope where success is an integer, not a boolean, and data holds payload T.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

data class GeneralResponse<T>(
    @SerializedName("success")
    var success: Int = 0,
    @SerializedName("msg")
    var message: String?,
    @SerializedName("data")
    var data: T?
)
