package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserDataDto(

    @JsonKey("action") var action: Int = 0,
    @JsonKey("user_id") var userId: Int = 0,
    @JsonKey("first_name") val firstName: String? = null,
    @JsonKey("email") val email: String? = null,
    @JsonKey("mobile_number") val mobileNumber: String? = null,
    @JsonKey("api_token") val apiToken: String? = null,
    @JsonKey("user_type") val userType: Int= 0,
    @JsonKey("paid_status") val paidStatus: Int = 0,
    @JsonKey("emulator") var emulator: Int = 0,
    @JsonKey("profile_image") var profileImageUrl: String? = null,
    @JsonKey("goal") val goal: String? = null,
    @JsonKey("goal_id") val goal_id: String? = null,
    @JsonKey("sub_category_id") val sub_category_id: String? = null,
    @JsonKey("sub_category") val sub_category: String? = null,
    @JsonKey("exam_category_id") val exam_category_id: String? = null,
    @JsonKey("exam_category") val exam_category: String? = null,
    @JsonKey("exam_preference") val exam_preference: Int = 0,
) : Parcelable
