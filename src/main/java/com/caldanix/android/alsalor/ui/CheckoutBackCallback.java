package com.caldanix.android.alsalor.ui;

import com.caldanix.android.models.moEngage.MoEngageEvent;

import state.ObservableState;

import backpress.BackPressCallback;

import app.analytics.AnalyticsTracker;

/**
 * Enabled from construction (super(true)), so every back press reaches handleBackPress while it is
 * registered.
 */
public final class CheckoutBackCallback extends BackPressCallback {
    public final ObservableState<Boolean> backEnabled;
    public final AlsalorActivity activity;

    public CheckoutBackCallback(ObservableState<Boolean> backEnabled, AlsalorActivity activity) {
        super(true);
        this.backEnabled = backEnabled;
        this.activity = activity;
    }

    @Override
    public final void handleBackPress() {
        // While backEnabled is true, the press is consumed and nothing else happens.
        if (backEnabled.getValue()) {
            return;
        }
        AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.CheckoutBack(activity.isDialogShown ? "yes" : "no"));
        // Removed first so this callback no longer intercepts later back presses.
        remove();
        activity.getOnBackPressedDispatcher().d();
    }
}
