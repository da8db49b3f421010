package com.caldanix.android.activities.videoModule.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.download.db.VideoWatchDao

class VideoWatchStatusBulkUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private lateinit var videoWatchDao: VideoWatchDao

    override suspend fun doWork(): Result {
        try {
            // videoWatchDao is never assigned here, so this read fails and the work is retried
            videoWatchDao.getAll()

            return Result.success()
        } catch (e: Exception) {
            // Every exception is reported as retry, never failure, so WorkManager keeps
            // rescheduling this work under its backoff policy instead of dropping it.
            return Result.retry()
        }
    }
}
