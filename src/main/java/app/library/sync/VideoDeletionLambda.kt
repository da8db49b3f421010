package app.library.sync

import app.course.NoDetailException
import app.downloads.model.DownloadCourseContentEntity
import com.google.gson.j_2
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import logging.CrashLogger
import util.LifecycleScopes

/**
 * Removes the stored assets of downloaded course videos.
 *
 * For each [DownloadCourseContentEntity]:
 *
 * 1. **videoTypeId = 1** — log a [NoDetailException] under `content` with the course
 *    payload (`course_id`, `course_name`, `course_type_id`) and a dump of the entity,
 *    then skip the entity.
 *
 * 2. **Asset cleanup** — for each non-null, non-empty field (videoId / mediaId /
 *    s3Url / embedCode), look up rows in the download content DAO. If every matching
 *    row belongs to this entity's course, the asset is removed through the delete
 *    helper; otherwise it is shared with other courses and left alone.
 *
 * File removals are keyed by [LifecycleScopes.buildFilePath].
 */
internal class VideoDeletionLambda(
    private val videos: List<DownloadCourseContentEntity>,
    private val cacheManager: LibrarySyncRepository,
    private val course: MyLibraryCourseModel?,
) {

    /**
     * Each entity is handled on its own, so a skipped entity does not stop cleanup of the rest.
     */
    operator fun invoke() {
        for (video in videos) {
            // Unsupported video type: report it and skip asset cleanup.
            if (video.videoTypeId == 1) {
                CrashLogger.getInstance().log(
                    "content",
                    j_2().apply {
                        r("error_screen", "video_delete")
                        // Without a course model, the entity's own courseId is logged, with an
                        // empty name and a type of -1.
                        p(course?.courseId ?: video.courseId, "course_id")
                        r("course_name", course?.courseTitle ?: "")
                        p(course?.courseTypeId ?: -1, "course_type_id")
                        r("video", video.toString())
                    }.toString(),
                    NoDetailException(null, null)
                )
                continue
            }

            // Each asset is only removed when no other course still references it.
            val videoId = video.videoId
            val mediaId = video.mediaId
            val title = video.name
            if (!videoId.isNullOrEmpty()) {
                val videoMaps = cacheManager.downloadCourseContentDao.findByVideoId(videoId)
                // all() is true on an empty result, so an asset with no matching rows is still
                // removed. A null contentDeleteHelper removes nothing.
                if (videoMaps.all { it.courseId == video.courseId }) cacheManager.contentDeleteHelper?.removeMedia(mediaId)
            }

            if (!mediaId.isNullOrEmpty()) {
                val mediaMaps = cacheManager.downloadCourseContentDao.findByMediaId(mediaId)
                // File paths combine the asset key with the entity's name, the same way for media
                // ids, s3Url and embed codes.
                if (mediaMaps.all { it.courseId == video.courseId }) cacheManager.contentDeleteHelper?.removeFile(
                    LifecycleScopes.buildFilePath(cacheManager.context, mediaId, title)
                )
            }
            val s3Url = video.s3Url
            if (!s3Url.isNullOrEmpty()) {
                val urlMaps = cacheManager.downloadCourseContentDao.findByUrl(s3Url)
                if (urlMaps.all { it.courseId == video.courseId }) cacheManager.contentDeleteHelper?.removeFile(
                    LifecycleScopes.buildFilePath(cacheManager.context, s3Url, title)
                )
            }

            val embedCode = video.embedCode
            if (!embedCode.isNullOrEmpty()) {
                // The embed code goes through the same findByUrl query as s3Url, so a row holding
                // it in the URL column counts as a reference from that row's course.
                val dbUrlMaps = cacheManager.downloadCourseContentDao.findByUrl(embedCode)
                if (dbUrlMaps.all { it.courseId == video.courseId }) cacheManager.contentDeleteHelper?.removeFile(
                    LifecycleScopes.buildFilePath(cacheManager.context, embedCode, title)
                )
            }
        }
    }
}
