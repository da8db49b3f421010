/*
 * Background job that reads buffering logs stored per schedule, reports each schedule's logs as
 * one analytics event, and then deletes them. The database is fetched in doWork before the lazy
 * DAO is first used, and the minimum bandwidth from the work input decides both whether anything
 * runs and which log entries count as low-network buffering. Event data goes through a shared
 * metadata object that is filled before each event and cleared after it.
 */
package com.cynerix.ivs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.ui.EventReporter
import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.db.IVSDatabase
import com.google.gson.Gson
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider

class IvsBufferLoggingWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private lateinit var ivsDb: IVSDatabase

    /**
     * Lazy so that it is not touched until ivsDb has been set in doWork; reading it earlier would
     * throw because ivsDb is lateinit.
     */
    private val bufferLogDao = lazy { ivsDb.getBufferLogDao() }

    override suspend fun doWork(): Result {
        ivsDb = (appContext as IVSPlayerComponentProvider)
            .getComponent().ivsDatabaseProvider.get()
        return try {
            // A missing key or a value that is not an Int gives 0, which turns logBufferingStats
            // into a no-op that still reports success.
            val bandwidth = inputData
                .keyValueMap["NETWORK_MIN_BANDWIDTH"] as? Int
                ?: 0
            logBufferingStats(bandwidth)
            Result.success()
        } catch (exception: Exception) {
            Result.failure()
        }
    }

    fun logBufferingStats(
        minimumNetworkBandwidth: Int
    ) {
        if (minimumNetworkBandwidth == 0)
            return
        // Any exception thrown from here on makes doWork return failure, and schedules not yet
        // handled are left in the database.
        val scheduleIds = bufferLogDao.value.getScheduleIds()

        scheduleIds.forEach {
            val bufferingLogs = bufferLogDao.value.getBySchedule(it)
            if (bufferingLogs.isNotEmpty()) {
                val logsString = Gson().toJson(bufferingLogs)
                val metaData = AnalyticsConstants.classMetaData.moEngageMetaData
                metaData.apply {
                    this.bufferingLogs = logsString
                    bufferingLogsScheduleId = it
                    bufferingDueToLowDownNetworkCount = bufferingLogs
                        .count {
                            (it.downBandwidthInKbps ?: 0) < minimumNetworkBandwidth
                        }
                    bufferingDueToLowUpNetworkCount = bufferingLogs
                        .count {
                            (it.upBandwidthInKbps ?: 0) < minimumNetworkBandwidth
                        }
                }
                (appContext as? EventReporter)?.logEvent(
                    "ivs_buffering_logs",
                    AnalyticsConstants.classMetaData, null
                )
                // Cleared after the event so that later events that use the same shared metadata
                // do not carry these buffering fields.
                metaData.apply {
                    bufferingLogsScheduleId = null
                    this.bufferingLogs = null
                    bufferingDueToLowDownNetworkCount = null
                    bufferingDueToLowUpNetworkCount = null
                }
                // Runs after the event call and also when the context is not an EventReporter, in
                // which case the logs are deleted without being reported.
                bufferLogDao.value.deleteBySchedule(it)
            }
        }
    }

}
