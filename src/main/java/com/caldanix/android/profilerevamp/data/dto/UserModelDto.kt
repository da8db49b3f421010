/*
 * Holds a user record that Gson reads from or writes to JSON, with each property tied to a JSON
 * key by @SerializedName. The profile and name properties have no annotation, so their own names
 * serve as keys.
 */
package com.caldanix.android.profilerevamp.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its field names through code shrinking, because Gson matches JSON keys to
 * fields by reflection. Every parameter has a default, so a missing key leaves 0 or null.
 */
@Keep
data class UserModelDto(
    @SerializedName("id")
    var userId: Int = 0,
    @SerializedName("paid")
    val paid: String? = null,
    @SerializedName("user_type")
    val type: String? = null,
    @SerializedName("first_name")
    var userFirstName: String? = null,
    @SerializedName("last_name")
    val userLastName: String? = null,
    @SerializedName("api_token")
    val apiToken: String? = null,
    val profile: String? = null,
    var name: String? = null,
    @SerializedName("mobile_number")
    var userMobile: String? = null,
    @SerializedName("email")
    var userEmail: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("pincode")
    var pinCode: String? = null,
    @SerializedName("profile_image")
    var profileImage: String? = null,
    @SerializedName("landmark")
    var landmark: String? = null,
    @SerializedName("area")
    var area: String? = null,
)
