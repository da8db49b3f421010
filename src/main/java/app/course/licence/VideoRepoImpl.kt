/*
 * Implements ContentRepository on top of two ContentApi clients and several local DAOs:
 * appVideoApi serves lesson content, and javaVideoApi receives watch-time and watch-data uploads.
 * courseContent fetches a lesson, merges it with videos recorded as downloading, saves the merged
 * entities and returns the one matching courseId. Watch-time records are written locally before
 * any upload is tried. A record is marked synced and deleted only after the server confirms it.
 * Rows that fail or are skipped while offline stay stored until uploadPendingWatchTime sends them.
 */
package app.course.licence

import api.ContentApi
import app.core.NetworkChecker
import app.core.getApiKey
import app.di.PrefManager
import app.download.db.ContentProgressStore
import app.download.db.DrmLicenceDao
import app.download.db.OfflineContentDao
import app.download.db.TempContentDao
import app.download.db.VideoWatchDao
import app.download.db.WatchTimeDao
import app.downloads.model.DownloadCourseContentEntity
import app.downloads.model.TotalWatchTimeEntity
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq
import player.CourseStatusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import utils.isTrue

class VideoRepoImpl(
    private val javaVideoApi: ContentApi,
    internal val appVideoApi: ContentApi,
    internal val downloadCourseContentDao: ContentProgressStore,
    internal val drmVideoLicenceDao: DrmLicenceDao,
    private val offlineContentDao: OfflineContentDao,
    private val totalWatchTimeDao: WatchTimeDao,
    internal val courseStatusHolder: CourseStatusHolder?,
    private val tempContentDao: TempContentDao,
    internal val networkHandler: NetworkChecker,
    private val videoWatchDao: VideoWatchDao,
    internal val prefManager: PrefManager,
) : ContentRepository {

    override suspend fun courseContent(
        courseId: String, subjectId: Int, lessonId: Int,
    ): DownloadCourseContentEntity? {

        // Checked before the request. The watch-time methods instead return quietly when offline.
        networkHandler.ensureConnected()

        val response = withContext(Dispatchers.IO) {
            appVideoApi.getCourseContent(
                getApiKey(),
                subjectId,
                lessonId
            )
        }

        return if (response.isSuccessful) {
            // The result is null if the HTTP call fails, the body is missing, its success flag is
            // not true, or data is null.
            response.body()?.takeIf { it.success.isTrue() }?.data?.let {
                val downloadingVideos = withContext(Dispatchers.IO) {
                    tempContentDao.getDownloadingVideossByCourseIdSubjectId(
                        courseId,
                        lessonId,
                        subjectId
                    )
                }
                val downloadingVideoEntities = ArrayList<DownloadCourseContentEntity>()
                // The list starts empty and is read only after join, so join is what fills it from
                // the response and the downloading records.
                withContext(Dispatchers.Default) {
                    CourseContentJoiner(response, downloadingVideos, downloadingVideoEntities).join()
                }

                // Saving is skipped when joining produced nothing, which avoids a pointless IO
                // switch.
                if (downloadingVideoEntities.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        CourseSaver(this@VideoRepoImpl, downloadingVideoEntities).save()
                    }
                }

                withContext(Dispatchers.Default) {
                    // Only the first entity whose oldVideoId equals courseId is returned, so a
                    // successful response can still yield null.
                    downloadingVideoEntities.find { downloadingVideoEntitie -> downloadingVideoEntitie.oldVideoId == courseId }
                }
            }
        } else null
    }


    override suspend fun uploadPendingWatchTime() {
        // When offline, nothing is read or sent and the stored rows wait for a later call.
        if (!networkHandler.isConnected()) return

        val list = withContext(Dispatchers.IO) {
            totalWatchTimeDao.loadAll()
        }

        if (list.isEmpty()) return

        try {
            // One request entry per video, with the watch time of all its pending records summed up
            val res = javaVideoApi.uploadWatchTime(
                getApiKey(),
                list.groupBy { it.videoId }
                    .values
                    .map { group ->
                        val first = group.first()

                        // The watch times are summed, not maxed: records of 30 and 45 for one
                        // video become a single entry of 75. That entry carries the first record's
                        // other fields.
                        val maxTime = group.sumOf { it.totalWatchTime }

                        val updated = first.copy(
                            totalWatchTime = maxTime
                        )

                        TotalWatchTimeReq(
                            assignedLessonId = updated.assignedLessonId,
                            contentType = updated.contentType,
                            courseId = updated.courseId,
                            lessonId = updated.lessonId,
                            totalWatchTime = updated.totalWatchTime,
                            videoId = updated.videoId
                        )
                    })

            if (res.isSuccessful && res.body()?.isSuccess == true) {

                // Every loaded row is marked, not just the first of each group, because all of
                // them were counted in the sums.
                list.forEach { it.synced = true }

                withContext(Dispatchers.IO) {
                    // Database errors here are swallowed, so rows that were not deleted are sent
                    // again on the next call.
                    runCatching {
                        totalWatchTimeDao.updateAll(list.toTypedArray())
                        totalWatchTimeDao.deleteSynced()
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure, network or parsing, is only logged, and the rows stay unsynced.
            Timber.tag(this@VideoRepoImpl::class.java.simpleName).e(e)
        }
    }

    override suspend fun syncVideoWatchData() {

        val videoList = withContext(Dispatchers.IO) {
            videoWatchDao.getAll()
        }

        if (videoList.isEmpty()) return

        try {
            // The list is sent as read, without the API key that the other uploads pass.
            val response = javaVideoApi.uploadVideoWatchData(videoList)

            if (response.isSuccessful && response.body()?.isSuccess == true) {

                withContext(Dispatchers.IO) {
                    videoWatchDao.run {
                        runCatching {
                            // Only the rows that were sent are deleted.
                            delete(videoList)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Timber.tag(this@VideoRepoImpl::class.java.simpleName).e(e)
        }
    }

    override suspend fun updateTotalWatchTime(req: TotalWatchTimeReq) {
        Timber.tag(javaClass.simpleName).d("updateVideoTotalWatchTime : video_duration = ${req.totalWatchTime}")

        // Zero or negative watch times are neither stored nor sent.
        if (req.totalWatchTime <= 0) return

        val entity = withContext(Dispatchers.IO) {
            TotalWatchTimeEntity(
                id = 0,
                assignedLessonId = req.assignedLessonId,
                contentType = req.contentType,
                courseId = req.courseId,
                lessonId = req.lessonId,
                totalWatchTime = req.totalWatchTime,
                videoId = req.videoId,
                synced = false,
            ).let {
                // The id returned by insert is copied into the entity so that the later updateAll
                // targets the stored row rather than id 0.
                it.copy(id = totalWatchTimeDao.insert(it).toInt())
            }
        }

        // The record is already stored, so an offline call leaves it for uploadPendingWatchTime.
        if (!networkHandler.isConnected()) return

        try {
            val res = javaVideoApi.updateTotalWatchTime(
                getApiKey(),
                req
            )
            // Here `and` is the non-short-circuit Boolean function, so the body is read even when
            // the call failed.
            if (res.isSuccessful.and(res.body()?.isSuccess == true)) {
                entity.synced = true
                withContext(Dispatchers.IO) {
                    totalWatchTimeDao.run {
                        runCatching {
                            updateAll(arrayOf(entity))
                            deleteSynced()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(this@VideoRepoImpl::class.java.simpleName).e(e)
        }
    }

}
