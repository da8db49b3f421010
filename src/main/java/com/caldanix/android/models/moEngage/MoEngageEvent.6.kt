package com.caldanix.android.models.moEngage

// Each nested event type carries its fields as properties and compares, prints and
// copies them as a data class.
sealed class MoEngageEvent {

    data class CouponSelectedOfferList(
        val screenName: String?,
        val couponId: String?,
        val couponName: String?
    ) : MoEngageEvent()

    /**
     * languageId and courseFolder are var yet still count in equals and hashCode, so changing them
     * after the event is stored in a set or used as a map key leaves it unfindable there.
     */
    data class CourseAborted(
        val screenName: String?,
        val sourceScreen: String?,
        val tabSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        var courseFolder: String?,
        val engagementTime: String?
    ) : MoEngageEvent()

    data class CourseCategorySelected(
        val sourceScreen: String?,
        val courseCat: String?,
        val free_courses_count: Int?,
        val paid_courses_count: Int?,
        val active_count: Int?,
        val expired_count: Int?,
        val total_count: Int?
    ) : MoEngageEvent()

    /**
     * courseName, courseType and screen_source can change after construction, and equality and
     * hashing see their current values.
     */
    data class CourseClicked(
        val screenName: String?,
        val topNavSelected: String?,
        val sectionType: String?,
        val cat: String?,
        val subCat: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseType: String?,
        var screen_source: String?
    ) : MoEngageEvent()

}
