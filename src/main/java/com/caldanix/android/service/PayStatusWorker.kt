/*
 * A WorkManager worker that asks for the user's details, with PaidStatusCallback handling the
 * response.
 */
package com.caldanix.android.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.utils.AppUtils

class PayStatusWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppUtils.fetchUserDetails(PaidStatusCallback())
        // Success is returned whichever callback method later runs.
        return Result.success()
    }
}
