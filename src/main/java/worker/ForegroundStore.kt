package worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cynerix.event.core.worker.AddaEventWorker

object ForegroundStore {

    /** Queues one upload pass of the stored events, run once the device is online. */
    @JvmStatic
    fun startWorker(context: Context) {
        val request = OneTimeWorkRequest.Builder(AddaEventWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("adda_event_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
