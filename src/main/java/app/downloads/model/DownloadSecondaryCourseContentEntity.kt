/*
 * Holds one downloadable secondary content item of a course: its identifiers, its source URL, its
 * download status and percent, and where it is stored locally. Only downloadStatus and updatedAt
 * are var, so only those two can change on an existing instance.
 */
package app.downloads.model

data class DownloadSecondaryCourseContentEntity(
    val contentId: Int,
    val courseId: Int,
    val languageId: Int,
    val elementContentType: Int,
    val contentName: String?,
    val contentUrl: String,
    val assignedLessonId: Int,
    val parentId: Int,
    val subParentId: Int,
    val analyticsDataType: Int,
    var downloadStatus: Int,
    val downloadPercent: Int,
    val filePath: String?,
    var updatedAt: Long
)
