/*
 * Uploads every video-watch record stored on the device to the backend in one bulk request, then
 * removes those records only after the server confirms. WorkManager runs it, and any failure
 * returns retry so the records stay and are sent again on a later run.
 */
package com.caldanix.android.activities.videoModule.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api2.ApiClient
import app.core.getBackendUrl
import app.download.db.VideoWatchDao
import com.caldanix.android.database.AppDatabase

class VideoWatchStatusBulkUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private lateinit var videoWatchDao: VideoWatchDao

    override suspend fun doWork(): Result {
        try {
            // The watch records kept on the device, as CourseRepository stores them.
            videoWatchDao = AppDatabase.getInstance(applicationContext).progressDao()
            val records = videoWatchDao.getAll()
            if (records.isNotEmpty()) {
                // All of them in one body, on the user's session; sent ones leave the device.
                val api = ApiClient.buildRetrofit(getBackendUrl(), businessName = "CaldaNixContentService").create(JavaApiService::class.java)
                val response = api.updateVideoWatchedStatusBulk(records)
                // Success needs both an HTTP success status and a body whose success flag is true.
                // A null body counts as failure, so the records are kept.
                if (!response.isSuccessful || response.body()?.success != true) return Result.retry()
                // Only the list that was just sent is passed to delete.
                videoWatchDao.delete(records)
            }

            return Result.success()
        } catch (e: Exception) {
            // A failure in the database read, the network call or the delete also leads to a
            // retry.
            return Result.retry()
        }
    }
}
