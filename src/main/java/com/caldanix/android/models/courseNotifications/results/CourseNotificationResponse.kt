/*
 * Holds one page of course notifications with its paging totals; results may be null.
 */
package com.caldanix.android.models.courseNotifications.results

data class CourseNotificationResponse (
    val msg: String,
    val page: Int,
    val results: List<CourseNotificationData>?,
    val success: Int,
    val total_page: Int,
    val total_result: Int
)
