package app.library.sync

import com.caldanix.android.mylibrary.domain.model.ContinueVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.ApiResult

/**
 * Fetches a page (or every page) of `continue watching` entries and stores their
 * progress locally in a single transaction.
 *
 * Throws [ApiResult.NetworkError] if the device is offline; runs on [Dispatchers.IO].
 *
 * @property courseId course filter for the params map, used when greater than 0.
 * @property courseType course type filter, used when [courseId] is not set.
 * @property fetchAllPages `true` (default) walks pages until [LibrarySyncRepository.fetchPage]
 *   returns `true`; `false` fetches the first page only.
 */
internal class ContinueVideoStartLambda(
    private val repository: LibrarySyncRepository,
    private val courseId: Int,
    private val courseType: Int = -1,
    private val fetchAllPages: Boolean = true,
) {
    suspend operator fun invoke(): List<ContinueVideo> = withContext(Dispatchers.IO) {
        // Connectivity is checked before any page request, so offline calls throw without touching
        // either DAO.
        if (!repository.networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        // A courseId of 0 or less sends courseType instead, which is -1 when the caller gives
        // none.
        val parameters: MutableMap<String, Any> = if (courseId > 0) mutableMapOf(
            "courseId" to courseId
        ) else mutableMapOf("courseType" to courseType)
        val continueVideoList = arrayListOf<ContinueVideo>()
        if (!fetchAllPages) {
            // Only page 1 is requested here; the return value of fetchPage is ignored.
            repository.fetchPage(parameters, continueVideoList, 1)
        } else {
            var page = 1
            // fetchPage appends into continueVideoList. Pages 1, 2, 3 and so on are requested
            // until it returns true.
            while (!repository.fetchPage(parameters, continueVideoList, page)) {
                page++
            }
        }

        if (continueVideoList.isNotEmpty()) {
            // Both tables get the same duration, lesson and timestamp inside one transaction, so
            // they are updated together.
            repository.transactionProvider.database.runInTransaction {
                continueVideoList.forEach { cv ->
                    repository.offlineContentDao.updateProgress(
                        cv.videoTotalTime,
                        cv.lessonId,
                        cv.lastTimestamp
                    )

                    repository.tempContentDao.updateDownloadStatus(
                        cv.videoTotalTime,
                        cv.lessonId,
                        cv.lastTimestamp
                    )
                }
            }
        }
        continueVideoList
    }
}
