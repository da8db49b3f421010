/*
 * Handles the system back press on the checkout screen by reading the shared Compose flag
 * `backEnabled`. While the flag is true the press is absorbed. Otherwise a MoEngage checkout-back
 * event is logged with whether the activity's dialog is shown, and the callback removes itself
 * before passing the press back to the dispatcher.
 */
package com.caldanix.android.alsalor.ui;

import com.caldanix.android.models.moEngage.MoEngageEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.MutableState;

import app.analytics.AnalyticsTracker;

public final class CheckoutBackCallback extends OnBackPressedCallback {
    public final MutableState<Boolean> backEnabled;
    public final AlsalorActivity activity;

    public CheckoutBackCallback(MutableState<Boolean> backEnabled, AlsalorActivity activity) {
        super(true);
        this.backEnabled = backEnabled;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // The callback is created enabled, so returning here consumes the press and nothing else
        // happens.
        if (backEnabled.getValue()) {
            return;
        }
        AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.CheckoutBack(activity.isDialogShown ? "yes" : "no"));
        // Removing the callback first means the re-dispatched press goes to the next handler and
        // does not re-enter this method in a loop.
        remove();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
