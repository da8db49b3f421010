/*
 * Gson-mapped record of one content type's name, count and icon string.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

data class ContentAvailability(
    @SerializedName("name")
    val name: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("icon")
    val icon: String
)
