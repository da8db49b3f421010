/*
 * Describes one lesson video by its nullable source strings (embedCode, s3Url, uuid, drmProvider),
 * its Int settings for DRM and S3, and its lesson ids.
 */
package com.caldanix.android.mylibrary.liveclass.domain.model

import androidx.annotation.Keep

/**
 * The four per-feature statuses and snippetStatus default to 0, and videoId defaults to null, but
 * assessmentStatus must always be passed.
 */
@Keep
data class Video(
    val drmProvider: String?,
    val elementContentType: Int,
    val embedCode: String?,
    val isDrmEnabled: Int,
    val lessonName: String,
    val s3Enabled: Int,
    val s3Url: String?,
    val uuid: String?,
    val videoTypeId: Int,
    val cruxStatus: Int = 0,
    val pptStatus: Int = 0,
    val quizStatus: Int = 0,
    val resourceStatus: Int = 0,
    val snippetStatus: Int = 0,
    val assignedLessonId: Int,
    val lessonId: Int,
    val videoId: String? = null,
    val assessmentStatus: Int
)
