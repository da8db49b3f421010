package com.caldanix.android.models.response

import tq.JsonKey

/**
 * mentorSupportEnabled defaults to 0, but offlineCentreId after it has no default, so callers
 * omitting mentorSupportEnabled must pass offlineCentreId by name.
 */
data class UserCourseDetails(
    @JsonKey("is_course_free") val is_course_free: Int,
    @JsonKey("purchased") val purchased: Int,
    @JsonKey("validity_left") val validity_left: Int,
    @JsonKey("payment_type") val payment_type: Int,
    @JsonKey("total_emi") val total_emi: Int,
    @JsonKey("total_paid_emi") val total_paid_emi: Int,
    @JsonKey("order_language_id") val order_language_id: Int,
    @JsonKey("order_course_type") val order_course_type: Int,
    @JsonKey("validity_left_days") val validity_left_days: Int,
    @JsonKey("live_class_controls") var liveClassTabControl: Int,
    @JsonKey("mentor_support_enabled") var mentorSupportEnabled: Int = 0,
    @JsonKey("offline_centre_id") var offlineCentreId: Int?
)
