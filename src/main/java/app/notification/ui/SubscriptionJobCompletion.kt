/*
 * Runs as a job completion handler: logs under the view model's tag and clears subscribeJob,
 * whatever throwable the job ended with.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import logging.AppLogger

// Job completion callback wrapper
class SubscriptionJobCompletion(
    val viewModel: NotificationSubscriptionViewModel
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        AppLogger.tag(viewModel.tag)
        AppLogger.log("Subscription job completed")
        viewModel.subscribeJob = null
    }
}
