/*
 * Holds a user record that Gson reads from JSON, mapping each snake_case key to a property through
 * @SerializedName. As a Parcelable it can be passed between Android components.
 */
package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson uses it, so a missing key leaves an Int at 0 and a String at null.
 */
@Keep
@Parcelize
data class UserDataDto(

    @SerializedName("action") var action: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobile_number") val mobileNumber: String? = null,
    @SerializedName("api_token") val apiToken: String? = null,
    @SerializedName("user_type") val userType: Int= 0,
    @SerializedName("paid_status") val paidStatus: Int = 0,
    @SerializedName("emulator") var emulator: Int = 0,
    @SerializedName("profile_image") var profileImageUrl: String? = null,
    @SerializedName("goal") val goal: String? = null,
    @SerializedName("goal_id") val goal_id: String? = null,
    @SerializedName("sub_category_id") val sub_category_id: String? = null,
    @SerializedName("sub_category") val sub_category: String? = null,
    @SerializedName("exam_category_id") val exam_category_id: String? = null,
    @SerializedName("exam_category") val exam_category: String? = null,
    @SerializedName("exam_preference") val exam_preference: Int = 0,
) : Parcelable
