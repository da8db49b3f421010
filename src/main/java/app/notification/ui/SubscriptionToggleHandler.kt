/*
 * Starts a subscribe or unsubscribe coroutine in the view model's scope, depending on the toggle
 * value. Each direction keeps its job in its own view model field, and a new job starts only when
 * that field is empty or its job has completed. Each job gets a callback that shows a toast on
 * failure, stays silent on cancellation and, on success, posts the subscription id and result as a
 * pair on the default EventBus. The same callback goes to the job's error handler, and a
 * completion handler is attached after launch.
 */
package app.notification.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.caldanix.android.R
import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import logging.AppLogger
import app.core.ApiResult
import app.content.util.ToastUtil
import java.util.concurrent.CancellationException

class SubscriptionToggleHandler(private val viewModel: NotificationSubscriptionViewModel, private val context: Context) : Function1<Boolean, Unit> {
    public override fun invoke(toggle: Boolean) {
        if (toggle) {
            // The id is read once here and handed to the coroutine.
            val subscriptionId = viewModel.subscriptionId
            val onSuccess: (Boolean, Throwable?) -> Unit = { isSubscribed, error ->
                if (error != null) {
                    // A network error gets the no-internet toast, cancellation gets nothing, and
                    // any other error gets the generic message.
                    if (error == ApiResult.NetworkError) {
                        ToastUtil.show(context, R.string.no_internet_message)
                    } else if (error !is CancellationException) {
                        ToastUtil.show(context, R.string.something_went_wrong)
                    }
                } else {
                    // Listeners receive the pair (subscriptionId, isSubscribed).
                    EventBus.getDefault().post(viewModel.subscriptionId to isSubscribed)
                }
            }
            AppLogger.tag(viewModel.tag)
            AppLogger.log("Subscription started")
            // A finished job is cleared so that a new request can start
            if (viewModel.subscribeJob?.isCompleted == true) {
                viewModel.subscribeJob = null
            }
            // While a job is still running the toggle does nothing, so repeated taps don't start
            // parallel requests.
            if (viewModel.subscribeJob == null) {
                // The scope's own context is combined with an error handler that gets the same
                // callback as the coroutine body.
                val job = viewModel.viewModelScope.launch(
                    viewModel.viewModelScope.coroutineContext + SubscriptionErrorHandler(viewModel, onSuccess),
                    block = SubscriptionUpdateCoroutine(viewModel, subscriptionId, onSuccess)
                )
                // If the job has already finished, the handler runs at once.
                job.invokeOnCompletion(SubscriptionJobCompletion(viewModel))
                // The stored job is what the check above reads on the next toggle.
                viewModel.subscribeJob = job
            }
        } else {
            val subscriptionId = viewModel.subscriptionId
            val onSuccess: (Boolean, Throwable?) -> Unit = { isSubscribed, error ->
                if (error != null) {
                    if (error == ApiResult.NetworkError) {
                        ToastUtil.show(context, R.string.no_internet_message)
                    } else if (error !is CancellationException) {
                        ToastUtil.show(context, R.string.something_went_wrong)
                    }
                } else {
                    EventBus.getDefault().post(viewModel.subscriptionId to isSubscribed)
                }
            }
            AppLogger.tag(viewModel.tag)
            AppLogger.log("Un-subscription started")
            // A finished job is cleared so that a new request can start
            if (viewModel.unsubscribeJob?.isCompleted == true) {
                viewModel.unsubscribeJob = null
            }
            // This field is separate from the subscribe job, so a subscribe and an unsubscribe can
            // run at the same time.
            if (viewModel.unsubscribeJob == null) {
                val job = viewModel.viewModelScope.launch(
                    viewModel.viewModelScope.coroutineContext + SubscriptionExceptionHandler(viewModel, onSuccess),
                    block = SubscriptionToggleJob(viewModel, subscriptionId, onSuccess)
                )
                job.invokeOnCompletion(UnsubscribeCompletion(viewModel))
                viewModel.unsubscribeJob = job
            }
        }
    }
}
