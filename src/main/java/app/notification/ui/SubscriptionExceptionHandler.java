/*
 * Coroutine exception handler for the subscription view model. Installed in a coroutine context,
 * it logs any uncaught exception under the view model's tag. It then passes the current
 * subscription state and the exception to the onError callback.
 */
package app.notification.ui;

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import logging.AppLogger;

public final class SubscriptionExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function2 onError;
    public final NotificationSubscriptionViewModel viewModel;

    public SubscriptionExceptionHandler(NotificationSubscriptionViewModel viewModel, Function2 onError) {
        // Registers under CoroutineExceptionHandler.Key so coroutines find it as their exception
        // handler.
        super(CoroutineExceptionHandler.Key);
        this.viewModel = viewModel;
        this.onError = onError;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The tag is set on the shared logger tree just before logging, so the error is attributed
        // to this view model.
        AppLogger.tree.setTag(viewModel.tag);
        AppLogger.tree.logError(exception);
        // The state is read at failure time, not at construction.
        onError.invoke(viewModel.subscriptionState.getValue(),
                       exception);
    }
}
