package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel

// Job completion callback wrapper
class SubscriptionJobCompletion(
    val viewModel: NotificationSubscriptionViewModel
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        tg0.a_2.a.h(viewModel.tag)
        tg0.a_2.a.a("Subscription job completed")
        // Runs on every completion, with or without a throwable, so subscribeJob is null
        // afterwards.
        viewModel.subscribeJob = null
    }
}
