/*
 * Holds a user's course purchase and access state as Gson maps it from JSON, with flags and counts
 * kept as plain integers. Only liveClassTabControl, mentorSupportEnabled and offlineCentreId are
 * var, so callers can change them after parsing, and offlineCentreId may be null.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

data class UserCourseDetails(
    @SerializedName("is_course_free") val is_course_free: Int,
    @SerializedName("purchased") val purchased: Int,
    @SerializedName("validity_left") val validity_left: Int,
    @SerializedName("payment_type") val payment_type: Int,
    @SerializedName("total_emi") val total_emi: Int,
    @SerializedName("total_paid_emi") val total_paid_emi: Int,
    @SerializedName("order_language_id") val order_language_id: Int,
    @SerializedName("order_course_type") val order_course_type: Int,
    @SerializedName("validity_left_days") val validity_left_days: Int,
    @SerializedName("live_class_controls") var liveClassTabControl: Int,
    @SerializedName("mentor_support_enabled") var mentorSupportEnabled: Int = 0,
    @SerializedName("offline_centre_id") var offlineCentreId: Int?
)
