/*
 * Background job that averages the stored player latency of each schedule, reports it as one
 * analytics event, and then deletes those rows. As in the buffering job, doWork sets the database
 * before the lazy DAO is first read, and the average goes through the shared analytics metadata,
 * which is cleared right after the event.
 */
package com.cynerix.ivs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.ui.EventReporter
import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.db.IVSDatabase
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider

class IvsPlayerLatencyWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private lateinit var ivsDb: IVSDatabase

    /**
     * Lazy so that it is first read only after doWork has assigned ivsDb.
     */
    private val latencyDao = lazy { ivsDb.getPlayerLatencyDao() }

    override suspend fun doWork(): Result {
        ivsDb = (appContext as IVSPlayerComponentProvider)
            .getComponent().ivsDatabaseProvider.get()
        // Any exception from the DAO or from logging makes the work fail, and schedules not yet
        // deleted stay stored.
        return try {
            logPlayerLatency()
            Result.success()
        } catch (exception: Exception) {
            Result.failure()
        }
    }

    fun logPlayerLatency() {
        val scheduleIds = latencyDao.value
            .getScheduleIds()
        scheduleIds.forEach {
            val loggedLatency = latencyDao.value
                .getBySchedule(it)
            // Empty schedules are skipped, which also keeps the division below from dividing by
            // zero.
            if (loggedLatency.isNotEmpty()) {
                // Null latencies add 0 but still count in the size, and the division is integer:
                // 100, 150 and null give 250 / 3 = 83.
                val averageLatency = loggedLatency
                    .sumOf {
                        it.playerLatency ?: 0L
                    }.div(
                        loggedLatency.size
                    )
                AnalyticsConstants.classMetaData.moEngageMetaData.averagePlayerLatency = averageLatency
                (appContext as? EventReporter)?.logEvent(
                    "player_latency",
                    AnalyticsConstants.classMetaData, null
                )
                // Reset after the event so that later events using the shared metadata do not
                // carry this average.
                AnalyticsConstants.classMetaData.moEngageMetaData.averagePlayerLatency = null
                latencyDao.value.deleteBySchedule(it)
            }
        }

    }

}
