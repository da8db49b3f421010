package app.download.migration

import android.content.Context
import app.api2.ApiService
import app.utils.AppUtils
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import app.repository.CourseRepository
import app.download.db.ContentProgressStore
import app.download.db.CourseLanguageDao
import app.download.db.LibraryDao
import app.download.db.MyLibraryDao
import app.download.db.OfflineContentDao
import app.downloads.model.IdLabel
import app.downloads.model.OfflineContent
import com.google.android.exoplayer2.offline.Download
import app.downloads.model.DownloadCourseContentEntity
import player.CourseStatusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.PrefManager
import java.io.IOException

class DownloadMigrator(
    applicationContext: Context,
    private val cacheDao: LibraryDao,
    private val courseLanguageDao: CourseLanguageDao,
    private val offlineContentDao: OfflineContentDao,
    private val downloadCourseContentDao: ContentProgressStore,
    private val commonDownloadCourseContentDao: MyLibraryDao,
    private val apiService: ApiService,
    private val prefManager: PrefManager,
    private val courseStatus: CourseStatusHolder?
) {

    private val libraryMapper = CourseRepository(applicationContext)

    /*
    Migrates old downloads to the new system once (again at the next start while a course's data
    could not be fetched for want of a network).
    Returns true if the migration had already been done.
     */
    suspend fun migrateIfNeeded(): Boolean {
        // The flag is written both on the early exit below and at the end, so later calls return
        // here.
        if (prefManager.prefs.getBoolean("downloads_migrated", false)) return true

        withContext(Dispatchers.IO) {
            // --- (library migration) ---
            val response = cacheDao.getLatest()
            // True when the table has no ids; library migration runs only with a cached response
            // and no existing rows.
            val offlineCount = cacheDao.getAllIds().isEmpty()
            val shouldMigrate = response != null && offlineCount

            if (shouldMigrate) {
                val lastSynced = response!!.lastRefreshTime
                // commit writes synchronously, so the timestamp is stored before parsing starts.
                prefManager.editor.putLong("last_library_synced_timestamp", lastSynced)
                    .commit()
                val model = AppUtils.fromJson(
                    MyLibrarySuccessModel::class.java, response.response
                ) as MyLibrarySuccessModel
                val subModelList = ArrayList<MyLibrarySubModelEntity>()
                val courseList = ArrayList<MyLibraryCourseModelEntity>()
                // subId counts course types, id counts courses across all types; types with 3 and
                // 2 courses give subIds 0-1 and ids 0-4.
                var subId = 0
                var id = 0
                model.list.forEach { data ->
                    val parentId = data.courseTypeId
                    val title = data.courseTypeName
                    val courseTypeNameSub = data.courseTypeName
                    subModelList.add(data.toMyLibrarySubModelEntity(subId))
                    data.courseData.forEach { course ->
                        parentId?.let {
                            courseList.add(course.toMyLibraryCourseModelEntity(title, parentId, courseTypeNameSub, id++));
                        }
                    }
                    subId++
                }
                cacheDao.insertAll(courseList)
                cacheDao.deleteByIds(subModelList)
            }
        }

        // A null holder or no entries with status 4 leaves this empty, which ends at the early
        // return below.
        val complete = courseStatus?.downloads?.filter {
            it.value.state == Download.STATE_COMPLETED
        }?.keys?.toList() ?: emptyList()
        // Set when a course's data could not be fetched for want of a network; the migration then
        // runs again at the next start.
        var fetchFailed = false

        withContext(Dispatchers.IO) {
            // --- (offline table migration) ---
            // Finds the courses of the completed downloads, re-fetches language and
            // course data for each of them, marks the items complete and updates
            // the language of each course in the library cache.
            val languageMap = hashMapOf<Int, Int>()   // courseId → languageId
            val result = mutableListOf<OfflineContent>()

            // Collect the offline rows of the completed downloads in chunks
            complete.chunked(500) { @Suppress("UNCHECKED_CAST") result.addAll(offlineContentDao.getByEmbedCodes(it) as List<OfflineContent>) }
            val courseIds = result.mapTo(HashSet()) { it.courseId }
            // Nothing to migrate, so the flag is still set here because the final write below
            // belongs to the outer scope.
            if (courseIds.isEmpty()) {
                prefManager.editor.putBoolean("downloads_migrated", true).commit()
                return@withContext
            }
            // Look up the cached language of each course
            val myLibraries = cacheDao.getCoursesByIds(courseIds.toList())
            myLibraries.forEach {
                languageMap[it.courseId] = it.languageId
            }

            // Only courses found in the library cache are processed; other courses of completed
            // downloads are skipped.
            languageMap.forEach { (courseId, _) ->
                val languages = mutableSetOf<Int>(languageMap[courseId]!!)   // languages to fetch course data for
                // Re-fetch language list and persist it
                try {

                    val apiResponse = apiService.getCourseLanguages(
                        courseId,languageMap[courseId]!!, prefManager.getApiToken(), prefManager.getUserId()
                    ).execute()
                    val body = apiResponse.body()
                    if (apiResponse.isSuccessful && body != null && body.success == 1) {
                        val langEntities = body.data
                            ?.map { IdLabel(it.languageId, it.languageName) }
                            ?: emptyList()
                        if (langEntities.isNotEmpty()) {
                            languages.addAll(langEntities.map { it.getId() })
                            courseLanguageDao.insertLanguages(ArrayList(langEntities))
                        }
                    }
                } catch (ignored: Exception) { }

                // Re-fetch course data and save it
                try {
                    languages.forEach {
                        val resp = apiService.getUserCourseContent(
                            courseId, it, prefManager.getApiToken(), prefManager.getUserId(), null
                        ).execute()
                        // Any exception ends the loop for this course, so later languages are not
                        // fetched.
                        if (resp.isSuccessful && resp.body()?.success == 1) {
                            val saved = libraryMapper.saveCourseData(
                                courseId, it, resp.body()?.data, false, false
                            )
                            @Suppress("UNCHECKED_CAST") downloadCourseContentDao.updateContent(saved as ArrayList<DownloadCourseContentEntity>)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is IOException) fetchFailed = true
                }

            }
            complete.forEach { embedcode ->
                downloadCourseContentDao.updateVideoItems(4, 100, embedcode)
            }
            // Uses the cached language unless getCoursesOfType returns a non-empty list without
            // the cached language, then uses its first entry.
            languageMap.forEach { (k, v) ->
                val conflictingList = commonDownloadCourseContentDao.getCoursesOfType(k)
                if (conflictingList.isNotEmpty()){
                    if (conflictingList.contains(v)) {
                        cacheDao.updateStatus(k,v)
                    }else{
                        cacheDao.updateStatus(k, conflictingList.first())
                    }
                }else{
                    cacheDao.updateStatus(k,v)
                }
            }
        }

        // Mark done so the migration does not run again, unless a fetch failed for the network
        if (!fetchFailed) prefManager.editor.putBoolean("downloads_migrated", true).commit()
        return false
    }
}
