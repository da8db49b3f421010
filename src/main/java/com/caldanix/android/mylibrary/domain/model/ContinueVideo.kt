/*
 * Describes one lesson video a learner has started, carrying course, lesson and playback details.
 * It also derives a remaining-time label and a percent-watched value from the timestamps.
 */
package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep

@Keep
data class ContinueVideo(
    val assignedLessonId: Int,
    val completed: Boolean,
    val contentType: String,
    val courseId: Int,
    val courseSlug: String?,
    val courseThumbnail: String?,
    val courseTitle: String,
    val courseTypeName: String,
    val cruxStatus: Int,
    val date: String?,
    val drmProvider: String?,
    val elementContentType: Int,
    val embedCode: String?,
    val isDrmEnabled: Int?,
    val languageId: Int,
    val lastTimestamp: Long,
    val lessonId: Int,
    val lessonName: String?,
    val pptStatus: Int,
    val quizStatus: Int,
    val resourceStatus: Int,
    val s3Enabled: Int,
    val s3Url: String?,
    val mediaId: String?,
    val snippetStatus: Int,
    val testSeriesId: Int,
    val upcomingDate: String?,
    val upcomingStatus: Int?,
    val uuid: String?,
    val videoId: String,
    val videoTotalTime: Long,
    val videoTypeId: Int,
    val viewCount: Int,
    val freeCourse: Int,
    val orderCourseType: Int,
    var assessmentStatus: Int
) {
    /**
     * Returns the remaining time as a label in the largest whole unit that is nonzero, truncated,
     * with months counted as 30 days and years as 12 months.
     */
    val displayTime: String
        get() {
            // Both values are divided by 1000, so they are treated as milliseconds; for example
            // 3,900,000 minus 300,000 gives 3600 seconds, then 60 mins, then 1 hr, giving "1 hr".
            var remaining = (videoTotalTime - lastTimestamp) / 1000

            val mins = remaining / 60
            val hr = mins / 60
            val days = hr / 24
            val months = days / 30
            val year = months / 12
            return when {
                year > 0 -> {
                    "${year}${if (year == 1L) " year" else " years"}"
                }
                months > 0 -> {
                    "${months}${if (months == 1L) " month" else " months"}"
                }
                days > 0 -> {
                    "${days}${if (days == 1L) " day" else " days"}"
                }
                hr > 0 -> {
                    "${hr}${if (hr == 1L) " hr" else " hrs"}"
                }
                mins > 0 -> {
                    "${mins}${if (mins == 1L) " min" else " mins"}"
                }
                else -> {
                    // This branch runs only when fewer than 60 seconds remain.
                    remaining %= 60
                    "${remaining}${if (remaining == 1L) " sec" else " secs"}"
                }
            }
        }

    /**
     * Multiplies before dividing so the integer result is not truncated to zero early: 30,000 of
     * 120,000 gives 25. A zero total or a tiny share still reports 1.
     */
    val percentCompleted: Int
        get() = ((if (videoTotalTime == 0L) 0 else (lastTimestamp * 100 / videoTotalTime).toInt()).coerceAtLeast(1))
}
