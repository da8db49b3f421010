/*
 * Holds the id and email fields Gson reads from JSON.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

data class UserStateUpdateRes(
    @SerializedName("id") val userId: Int,
    @SerializedName("email") val email: String,
)
