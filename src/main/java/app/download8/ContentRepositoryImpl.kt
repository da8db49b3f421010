package app.download8

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.util.Util
import player.RenderersFactoryProvider
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.core.NetworkChecker
import app.di.PrefManager
import app.download.db.ActivityProgressStore
import app.download.db.ContentProgressStore
import app.download.db.CourseLanguageDao
import app.download.db.LibraryDao
import app.download.db.MyLibraryDao
import downloaditems.DownloadItem
import app.downloads.model.toDownloadItem
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import app.download9.ContentPairFlow
import player.CourseStatusHolder
import java.util.concurrent.Callable

/**
 * The downloads' store over the app database: finished downloads (download_status 4) of both
 * content tables, grouped by course and joined to the library's course rows.
 */
class ContentRepositoryImpl(
    val context: Context,
    private val db: RoomDatabase,
    override val prefManager: PrefManager,
    override val courseStatus: CourseStatusHolder?,
    val libraryDao: LibraryDao,
    val myLibraryDao: MyLibraryDao,
    val contentDao: ContentProgressStore,
    val secondaryContentDao: ActivityProgressStore,
    val languageDao: CourseLanguageDao,
) : ContentRepository {

    val downloadTracker: CourseStatusHolder? get() = courseStatus

    val networkHelper = NetworkChecker(context)

    /** One course's finished downloads: how many, in how many languages, in how many folders. */
    private class CourseCount(val courseId: Int, val count: Int, val languages: Int, val folders: Int)

    override fun downloadedCourses(): Flow<List<DownloadItem>> {
        val tables = arrayOf("download_course_content", "download_secondary_course_content", "My_library_course_model")
        return CoroutinesRoom.createFlow(db, false, tables, Callable { countsByCourse() }).map { counts ->
            val courses = libraryDao.getCoursesByIds(counts.map { it.courseId }).associateBy { it.courseId }
            counts.mapNotNull { count ->
                courses[count.courseId]?.let {
                    // A course whose downloads sit in one folder opens its contents without the folder list.
                    DownloadItem(it, count.count, count.languages, count.folders <= 1)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun selectedLanguage(courseId: Int): Flow<Int?> =
        (myLibraryDao.observeCourse(courseId) as Flow<Int?>).distinctUntilChanged()

    override fun hasMultipleLanguages(courseId: Int): Flow<Boolean> = contentDao.getContentFlow(courseId)

    /** The folder's downloads of both tables: its contents, then the lesson resources (PDFs the viewer downloaded) filed under it. */
    override fun downloadedContent(courseId: Int, types: List<Int>, parentId: Int): Flow<List<DownloadedContent>> =
        combine(contentDao.observeDownloadedContent(courseId, types, parentId).map { rows -> rows.map { it.toDownloadItem(it.downloadCount) } },
            ContentPairFlow(secondaryContentDao.observeActivity(courseId, types.toMutableList(), parentId))) { contents, resources -> contents + resources.map { it.first } }

    override suspend fun deleteContent(courseId: Int, content: Content) = withContext(Dispatchers.IO) {
        courseStatus?.removeDownload(content.id)
        // A lesson resource (no content row) is marked not downloaded (1) in the secondary table.
        val row = contentDao.findContent(content.id, listOf(content.elementContentType), courseId)
            ?: return@withContext content.pdfDetailDTO.let { if (it != null) secondaryContentDao.updateActivityStats(content.id, courseId, it.languageId, content.elementContentType, 1, 0) }
        // Status 1 (not downloaded) also lowers the download count of every folder above it.
        contentDao.setContentStatus(1, listOf(row), content.elementContentType)
    }

    /** The download is keyed by the video id (the URL when there is none); DRM content still needs its licence to play. */
    override fun downloadVideo(videoId: String?, url: String?, mediaId: String?, userId: Int, title: String?, parentId: Int) {
        if (url.isNullOrEmpty()) return
        val request = DownloadRequest.Builder(videoId ?: url, Uri.parse(url)).setData(Util.getUtf8Bytes(title ?: "")).build()
        RenderersFactoryProvider.getDownloadManager(context).addDownload(request)
    }

    private fun countsByCourse(): List<CourseCount> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT course_id, COUNT(*), COUNT(DISTINCT language_id), COUNT(DISTINCT parent_id) FROM (" +
                "SELECT course_id, language_id, parent_id FROM download_course_content WHERE download_status = ? " +
                "UNION ALL SELECT course_id, language_id, sub_parent_id FROM download_secondary_course_content WHERE download_status = ?" +
                ") GROUP BY course_id",
            2
        )
        query.bindLong(1, DOWNLOADED.toLong())
        query.bindLong(2, DOWNLOADED.toLong())
        val cursor = db.query(query, null)
        try {
            val result = ArrayList<CourseCount>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(CourseCount(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)))
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    companion object {
        /** download_status of a finished download. */
        const val DOWNLOADED = 4
    }
}
