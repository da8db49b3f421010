/*
 * Turns a library response from the server into local cache rows and keeps downloaded course
 * content in step with it. fetchPage adds one page of video statuses to a list owned by the caller
 * and tells the caller when to stop asking for pages. syncLibrary flattens categories and their
 * courses into entities with running indices and corrects each course's selected language against
 * stored language ids. It then deletes downloads not refreshed for 45 days, replaces the cache
 * tables and records the sync time in preferences. extractErrorMessage reads a JSON error body and
 * falls back to a fixed message.
 */
package app.library.sync

import android.content.Context
import app.data.DatabaseHolder
import app.di.PrefManager
import app.download.db.ContentProgressStore
import app.download.db.LibraryDao
import app.download.db.MyLibraryDao
import app.download.db.OfflineContentDao
import app.download.db.TempContentDao
import app.core.NetworkChecker
import app.either.Either
import app.mylibrary.api.MyLibraryApi
import app.core.ApiResult
import app.state3.ResultState
import player.CourseStatusHolder
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import com.caldanix.android.mylibrary.domain.model.VideoStatusResponse
import com.caldanix.android.mylibrary.domain.model.ContinueVideo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LibrarySyncRepository(val context:Context,
                            val javaLibraryApi: MyLibraryApi,
                            val libraryApi: MyLibraryApi,
                            val networkHandler: NetworkChecker,
                            val cacheDao: LibraryDao,
                            val offlineContentDao: OfflineContentDao,
                            val tempContentDao: TempContentDao,
                            val transactionProvider: DatabaseHolder,
                            val prefManager: PrefManager,
                            val downloadCourseContentDao: ContentProgressStore,
                            val commonDownloadCourseContentDao: MyLibraryDao,
                            private val syncObserver: CourseStatusHolder?): LibraryDataSource
{
    // Appends one page of videos to dfoList; returns true once no further page should be requested.
    internal suspend fun fetchPage(
        basePageParams: Map<String, Any>,
        dfoList: MutableList<ContinueVideo>,
        page: Int
    ): Boolean {
        try {
            // On the right side of a map plus, keys win, so the page and flag given here replace
            // any entries with the same keys in basePageParams.
            val result = javaLibraryApi.getVideoStatusList(basePageParams + mapOf("page" to page, "flag" to false))

            // Throwing on the first page only sends control to the catch below, which returns
            // true, so the caller stops paging instead of seeing an error.
            if (!result.raw().isSuccessful && dfoList.isEmpty()) throw ApiResult.ServerError(result.errorBody()?.string() ?: "")
            val body = result.body()
            // An HTTP success whose body reports success = false ends paging without adding
            // anything.
            if (result.raw().isSuccessful && body != null && !body.success) return true

            val myLibbodySuccess: VideoStatusResponse? = body?.data
            dfoList.addAll(myLibbodySuccess?.continueVideos ?: emptyList())
            // The size check counts the whole shared list, so dfoList must hold only items from
            // this paging run. With totalElements 45 and 20 items per page, the sizes 20 and 40
            // return false and 45 returns true.
            return myLibbodySuccess != null && myLibbodySuccess.totalElements == dfoList.size
        } catch (ex: Exception) {
            // Any exception, including the ServerError above, ends paging without an error.
            return true
        }
    }

    companion object {
        /**
         * Returns the "response" string of the JSON body. A null body, JSON that can't be parsed
         * or a missing key all keep the default message.
         */
        fun extractErrorMessage(errorBody: String?): String {
            var message = "Something wrong happened, please retry again"
            try {
                errorBody?.let {
                    message = JSONObject(it).getString("response")
                }
            } catch (ex: Exception) {
            }
            return message
        }
    }

    suspend fun syncLibrary(result1: MyLibrarySuccessModel): Either<ResultState, Unit> {

        val courseCategoryDfos = ArrayList<MyLibrarySubModelEntity>()
        val allCourses = ArrayList<MyLibraryCourseModelEntity>()
        // Both counters run across the whole response: courseId is never reset between categories,
        // so each cached course gets a unique position.
        var courseCategoryId = 0
        var courseId = 0
        val myLibraryCourseModel = HashSet<MyLibraryCourseModel>()
        result1.let { result ->
            (result).list.forEach {
                val categoryId = it.courseTypeId
                val  categorytypeName = it.courseTypeName
                val  categoryName = it.courseTypeName
                val courseCategoryDfo = it.toMyLibrarySubModelEntity(courseCategoryId)
                courseCategoryDfos.add(courseCategoryDfo)
                it.courseData.forEach { courseData ->
                    myLibraryCourseModel.add(courseData)
                    // Courses in a category with no courseTypeId are not cached and don't advance
                    // courseId.
                    categoryId?.let { id ->
                        val courseDfo = courseData.toMyLibraryCourseModelEntity(categorytypeName = categorytypeName, categoryId = id, categoryName = categoryName, courseId = courseId)
                        val languageIds = commonDownloadCourseContentDao.getCoursesOfType(courseDfo.courseId)
                        // Example: with language ids [3, 5] and a selected language of 7, a stored
                        // value of 5 gives 5, and a null stored value leaves 7 in place.
                        if(languageIds.isNotEmpty() && !languageIds.any { languageId -> languageId == courseDfo.selectedLanguageId }){
                            val prefLangId = cacheDao.getStatusById(courseDfo.courseId)
                            if (prefLangId != null) {
                                // -1 means no saved language, so fall back to the first available one
                                courseDfo.selectedLanguageId = if(prefLangId == -1){
                                    languageIds.first().toInt()
                                } else {
                                    prefLangId
                                }
                            }
                        }

                        allCourses.add(courseDfo)
                        courseId++
                    }
                }
                courseCategoryId++
            }
        }

        val courseIds = myLibraryCourseModel.map { it.courseId }
        downloadCourseContentDao.loadContents(ArrayList(courseIds)).forEach {
            // toDays cuts off the fraction, so content 44.9 days old counts as 44 and is kept,
            // while content 45 days old or more is purged.
            val isUpdate = (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - it.updatedAt.time) >= 45) // update after every 45 days
            if (isUpdate) {
                val allContent = downloadCourseContentDao.loadContentList(it.courseId)
                val courseModel = myLibraryCourseModel.firstOrNull { course -> course.courseId == it.courseId }
                // The deletion block runs on the IO dispatcher, and fetchContent below waits until
                // it returns.
                withContext(Dispatchers.IO) {
                    VideoDeletionLambda(allContent, this@LibrarySyncRepository, courseModel)()
                }

                downloadCourseContentDao.fetchContent(it.courseId)
            }
        }

        // The cache is emptied before the insert so that it holds only this response. Moving the
        // insert above these calls would let them remove the new rows.
        cacheDao.deleteAll()
        cacheDao.removeAll()
        cacheDao.insertAll(allCourses)
        cacheDao.deleteByIds(courseCategoryDfos)
        val currentTimestamp = System.currentTimeMillis()
        // commit() writes the millisecond timestamp before returning.
        prefManager.editor.putLong("last_library_synced_timestamp", currentTimestamp).commit()
        // Only success is returned here: any exception from a DAO reaches the caller instead of
        // becoming a Left.
        return Either.Right(Unit)
    }
}
