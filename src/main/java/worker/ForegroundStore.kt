package worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cynerix.event.core.worker.AddaEventWorker

object ForegroundStore {

    /** Queues one upload pass of the stored events after any pass already queued. */
    @JvmStatic
    fun startWorker(context: Context) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "adda_event_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(AddaEventWorker::class.java)
        )
    }
}
