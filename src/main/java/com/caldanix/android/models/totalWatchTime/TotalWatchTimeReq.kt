/*
 * Bundles course, lesson and video ids with a total watch time; @Keep keeps these field names
 * through shrinking.
 */
package com.caldanix.android.models.totalWatchTime

import androidx.annotation.Keep

@Keep
data class TotalWatchTimeReq(
    val assignedLessonId: Int,
    val contentType: String,
    val courseId: Int,
    val lessonId: Int,
    val totalWatchTime: Int,
    val videoId: String
)
