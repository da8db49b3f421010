package app.download8

import app.di.PrefManager
import downloaditems.DownloadItem
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent
import kotlinx.coroutines.flow.Flow
import player.CourseStatusHolder

/**
 * The downloads' store: the preferences that hold the migration and sync flags, the video
 * download tracker, and the courses that have finished downloads.
 */
interface ContentRepository {
    val prefManager: PrefManager

    val courseStatus: CourseStatusHolder?

    /** Every course with at least one finished download, re-emitted when the download tables change. */
    fun downloadedCourses(): Flow<List<DownloadItem>>

    /** The course's selected language id, re-emitted when it changes. */
    fun selectedLanguage(courseId: Int): Flow<Int?>

    /** Whether the course's finished downloads span more than one language. */
    fun hasMultipleLanguages(courseId: Int): Flow<Boolean>

    /** The downloads of one folder in the selected language, of the given types, newest first. */
    fun downloadedContent(courseId: Int, types: List<Int>, parentId: Int): Flow<List<DownloadedContent>>

    /** Removes the content's downloaded files and marks its row (and its folders' counts) not downloaded. */
    suspend fun deleteContent(courseId: Int, content: Content)

    /** Queues the video at the URL for offline viewing on the app's video download manager. */
    fun downloadVideo(videoId: String?, url: String?, mediaId: String?, userId: Int, title: String?, parentId: Int)
}
