/*
 * Records accumulated watch time per video and lesson, with a mutable synced flag.
 */
package app.downloads.model

data class TotalWatchTimeEntity(
    val id: Int,
    val assignedLessonId: Int,
    val contentType: String,
    val courseId: Int,
    val lessonId: Int,
    val totalWatchTime: Int,
    val videoId: String,
    var synced: Boolean
)
