/*
 * A WorkManager worker that runs ServiceScheduler.syncWebPages synchronously on the worker's
 * background thread. Any Exception is logged through CrashLogger and returned as Result.failure,
 * so WorkManager does not retry it.
 */
package com.caldanix.android.testseries.testUtils

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import logging.CrashLogger

import sync.ServiceScheduler

class DownloadWebPageSyncTask(context: Context, params: WorkerParameters): Worker(context, params) {

    override fun doWork(): Result {
        return try {
            ServiceScheduler.syncWebPages()
            Result.success()
        } catch (e: Exception) {
            CrashLogger.getInstance().logError("DownloadWebPageSyncTask", null, e)
            Result.failure()
        }
    }
}
