/*
 * Repository that loads subjects, courses, course detail and course topics from two API services,
 * turning failed or empty responses into ApiResult errors with localized messages. fetchCourses
 * and fetchCourseTopics share two concurrent maps keyed by an Int id: a completion flag and a
 * counter sent as the last getCourses argument. fetchCourses resets both for its id.
 * fetchCourseTopics refuses once the flag is set, and otherwise updates both from the page numbers
 * in each response.
 */
package app.sync.library

import android.content.Context
import app.core.NetworkChecker
import app.di.PrefManager
import app.download.db.LibraryDao
import app.network.ResponseChecker
import app.core.ApiResult
import app.transaction.OrderStatus
import app.transaction.TransactionItem
import com.caldanix.android.R
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class LibraryRepositoryImpl(
    private val context: Context,
    private val javaApiService: LibraryApiService,
    private val phpApiService: LibraryApiService,
    val prefManager: PrefManager,
    private val networkHandler: NetworkChecker,
    val libraryDao: LibraryDao
) : LibraryRepository {

    /**
     * Keyed by subjectId in fetchCourses and by courseId in fetchCourseTopics, so an equal id from
     * either call shares one entry.
     */
    private val courseCompletion = ConcurrentHashMap<Int, Boolean>()
    /**
     * After a fetchCourseTopics response this holds the next page number, or 1 once the last page
     * has been reached.
     */
    private val attemptCounts = ConcurrentHashMap<Int, Int>()

    override suspend fun fetchSubjects(): List<OrderStatus> {
        networkHandler.ensureConnected()
        val response = phpApiService.getSubjects(prefManager.userId, prefManager.apiToken)

        ResponseChecker.check(response, context.getString(R.string.err_something_wrong))
        return response.body()?.data ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun fetchCourses(subjectId: Int): List<TransactionItem> {
        if (!networkHandler.isConnected) throw ApiResult.NetworkError

        // Each fetchCourses call restarts from 1 and clears the flag, which lets fetchCourseTopics
        // run again for this id.
        attemptCounts[subjectId] = 1
        courseCompletion[subjectId] = false

        val response = phpApiService.getCourses(subjectId, prefManager.userId, prefManager.apiToken,attemptCounts[subjectId] ?: 1)
        if (response.isSuccessful && response.body()?.success == 1) {
            // After success the counter becomes 2, the same default fetchCourseTopics uses when no
            // entry exists.
            attemptCounts[subjectId] = (attemptCounts[subjectId] ?: 1) + 1
            return response.body()?.data?.transactions ?: throw ApiResult.ServerError(
                context.getString(R.string.err_something_wrong),
            )
        }
        // A readable error body becomes the exception message; without one, the generic message on
        // the next line is thrown.
        response.errorBody()?.string()?.also { throw ApiResult.ServerError(it) }

        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun fetchCourseDetail(subjectId: Int, courseId: Int): MyLibraryCourseModel {
        networkHandler.ensureConnected()
        val response = javaApiService.getCourseDetail(subjectId, courseId)
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            // An error body that is not JSON, or that has no content type, is passed on as raw
            // text.
            if (errorBody?.contentType()?.let { it.type == "application" && it.subtype == "json" } != true) {
                throw ApiResult.ServerError(errorBody?.string())
            }
            // From a JSON error body only the "response" field is kept, and optString yields an
            // empty string if that field is absent.
            throw ApiResult.ServerError(JSONObject(errorBody?.string() ?: "").optString("response"))
        }
        val body = response.body()
        if (body != null && !body.success) {
            throw ApiResult.ServerError(body.message)
        }
        return body?.data ?: throw ApiResult.ServerError(body?.message ?: context.getString(R.string.something_went_wrong))
    }

    override suspend fun fetchCourseTopics(courseId: Int): List<TransactionItem> {
        networkHandler.ensureConnected()
        // Once the last page has been seen for this id, calls fail until fetchCourses clears the
        // flag.
        if (courseCompletion[courseId] == true) {
            throw ApiResult.AlreadyInProgress
        }

        val response = phpApiService.getCourses(
            courseId,
            prefManager.userId,
            prefManager.apiToken,
            attemptCounts[courseId] ?: 2
        )

        ResponseChecker.check(response, context.getString(R.string.err_something_wrong))
        val data = response.body()?.data ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
        // Example: totalPage 3 with currentPage 1 stores false and counter 2, while currentPage 3
        // stores true and resets the counter to 1.
        val hasReachedEnd = data.totalPage == data.currentPage
        courseCompletion[courseId] = hasReachedEnd

        if (hasReachedEnd) {
            attemptCounts[courseId] = 1
        } else {
            attemptCounts[courseId] = data.currentPage + 1
        }

        return data.transactions.orEmpty()
    }
}
