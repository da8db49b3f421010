package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import kotlinx.coroutines.CoroutineScope

class SubscriptionUpdateCoroutine(
    val viewModel: NotificationSubscriptionViewModel,
    val subscriptionId: Int,
    val onResult: (Boolean, Throwable?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // State becomes true only after this call returns. On failure it keeps its earlier
            // value, and onResult receives that value with the exception.
            viewModel.repoHolder.repo.enableNotification(subscriptionId)
            viewModel.subscriptionState.value = true
            onResult(viewModel.subscriptionState.value, null)
        } catch (e: Exception) {
            tg0.a_2.a.h(viewModel.tag)
            tg0.a_2.a.c(e)
            onResult(viewModel.subscriptionState.value, e)
        }
    }
}
