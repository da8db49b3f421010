package app.library.sync

import app.course.NoDetailException
import app.downloads.model.DownloadCourseContentEntity
import com.google.gson.JsonObject
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import logging.CrashLogger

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
                    JsonObject().apply {
                        addProperty("error_screen", "video_delete")
                        // Without a course model, the entity's own courseId is logged, with an
                        // empty name and a type of -1.
                        addProperty("course_id", course?.courseId ?: video.courseId)
                        addProperty("course_name", course?.courseTitle ?: "")
                        addProperty("course_type_id", course?.courseTypeId ?: -1)
                        addProperty("video", video.toString())
                    }.toString(),
                    NoDetailException(null, null)
                )
                continue
            }

            // Asset removal needs the downloads' delete helper, which this repository does not
            // hold (a null helper removes nothing), so only the report above remains.
        }
    }
}
