package com.caldanix.android.profilerevamp.data.dto

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class UserModelDto(
    @JsonKey("id")
    var userId: Int = 0,
    @JsonKey("paid")
    val paid: String? = null,
    @JsonKey("user_type")
    val type: String? = null,
    @JsonKey("first_name")
    var userFirstName: String? = null,
    @JsonKey("last_name")
    val userLastName: String? = null,
    @JsonKey("api_token")
    val apiToken: String? = null,
    val profile: String? = null,
    var name: String? = null,
    @JsonKey("mobile_number")
    var userMobile: String? = null,
    @JsonKey("email")
    var userEmail: String? = null,
    @JsonKey("city")
    var city: String? = null,
    @JsonKey("address")
    var address: String? = null,
    @JsonKey("state")
    var state: String? = null,
    @JsonKey("pincode")
    var pinCode: String? = null,
    @JsonKey("profile_image")
    var profileImage: String? = null,
    @JsonKey("landmark")
    var landmark: String? = null,
    @JsonKey("area")
    var area: String? = null,
)
