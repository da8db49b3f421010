/*
 * Queues a one-time DownloadWebPageSyncTask through WorkManager that may run only while a network
 * connection is available.
 */
package app.content.util

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.caldanix.android.app.AppController
import com.caldanix.android.testseries.testUtils.DownloadWebPageSyncTask

object DownloadSyncScheduler {
    @JvmStatic
    fun scheduleDownloadWebPageSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<DownloadWebPageSyncTask>()
            .setConstraints(constraints)
            .build()
        // Unique work under a fixed name with REPLACE means each call cancels any pending or
        // running request of that name and enqueues this new one.
        WorkManager.getInstance(AppController.getInstance())
            .beginUniqueWork("DownloadWebPageSyncTask", ExistingWorkPolicy.REPLACE, listOf(request))
            .enqueue()
    }
}
