/*
 * Immutable record of Int ids, string pdfId, contentType and type, a count, and Long createdAt and
 * updatedAt values.
 */
package com.caldanix.android.models.pdfTap

data class Data(
    val assignedLessonId: Int,
    val contentType: String,
    val count: Int,
    val courseId: Int,
    val courseTypeId: Int,
    val createdAt: Long,
    val id: Int,
    val languageId: Int,
    val lessonId: Int,
    val pdfId: String,
    val type: String,
    val updatedAt: Long,
    val userId: Int
)
