/*
 * Wraps a menu reply: a nullable list of strings, a message and a success code.
 */
package com.caldanix.android.models.courseNotifications

data class CourseNotificationMenuData(
    val data: List<String>?,
    val msg: String,
    val success: Int
)
