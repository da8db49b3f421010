package app.downloads.model

import app.download5.DownloadState
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent

/**
 * Empty strings in videoId, embedCode, s3Url and mediaId become null, and each boolean flag goes
 * back to 1 or 0.
 */
fun DownloadCourseContentEntity.toContent(subItemCount:Int): Content {
    val content = Content(
        elementContentType,
        downloadStatus,
        downloadPercentage,
        videoTypeId,
        if (videoId.isNullOrEmpty()) null else videoId,
        if (embedCode.isNullOrEmpty()) null else embedCode,
        assignedLessonId,
        textUploadUrl,
        name,
        contentId,
        if (snippetStatus) 1 else 0,
        if (cruxStatus) 1 else 0,
        if (pptStatus) 1 else 0,
        if (quizStatus) 1 else 0,
        if (resourceStatus) 1 else 0,
        if (s3Enabled) 1 else 0,
        if (s3Url.isNullOrEmpty()) null else s3Url,
        if (isDrmEnabled) 1 else 0,
        uuid,
        drmLicense,
        drmProvider,
        totalTime,
        watchedTime,
        if (mediaId.isNullOrEmpty()) null else mediaId,
    )

    // These fields are not constructor parameters, so they are assigned after construction.
    // parentId is stored as refId and the caller's subItemCount as childCount.
    content.testId = testId
    content.refId = parentId
    content.testSeriesId = testSeriesId
    content.testStatus = testStatus
    content.date = date
    content.duration = duration
    content.numberOfQuestions = numberOfQuestions
    content.sfJson = sfJson
    content.v2Json = v2Json
    content.comingSoon = comingSoon
    content.zipUpdatedAt = zipUpdatedAt
    content.startDate = startDate
    content.childCount = subItemCount
    content.level = level
    content.oldVideoUrl = oldVideoUrl
    content.oldVideoId = oldVideoId
    content.oldVideoTypeId = oldVideoTypeId
    return content
}

fun DownloadCourseContentEntity.toDownloadItem(subItemCount:Int): DownloadedContent {
    // Statuses 2 and 3 both map to Downloading, with the percentage divided by 100f: a stored 45
    // gives 0.45f. Status 4 maps to Downloaded. Any other value, including 0, maps to
    // NotDownloaded.
    val downloadState = when (downloadStatus) {
        2 -> DownloadState.Downloading((downloadPercentage/100f))
        3 -> DownloadState.Downloading((downloadPercentage/100f))
        4 -> DownloadState.Downloaded
        else -> DownloadState.NotDownloaded()
    }

    return DownloadedContent(
        content = this.toContent(subItemCount),
        downloadState = downloadState,
        downloadedDate = downloadedDate,
    )
}
