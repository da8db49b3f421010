package app.course.licence

import app.downloads.model.DownloadCourseContentEntity
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq

/**
 * Lesson content and the watch data the player records; VideoRepoImpl implements it.
 */
interface ContentRepository {
    suspend fun courseContent(courseId: String, subjectId: Int, lessonId: Int): DownloadCourseContentEntity?

    suspend fun uploadPendingWatchTime()

    suspend fun syncVideoWatchData()

    suspend fun updateTotalWatchTime(req: TotalWatchTimeReq)
}
