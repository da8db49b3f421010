package app.mocktest.compose;

import android.content.Context;

import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestRegistrationActivity;
import com.caldanix.android.fixedmocktestseries.ui.Hilt_FixedMockTestRegistrationActivity;

import u.b_2;

/**
 * Runs injection for a FixedMockTestRegistrationActivity when callback a fires, at most once per
 * activity instance.
 */
public final class FixedMockTestRegistrationInjectionCallback implements b_2 {
    public final Hilt_FixedMockTestRegistrationActivity activity;

    public FixedMockTestRegistrationInjectionCallback(final Hilt_FixedMockTestRegistrationActivity hilt_FixedMockTestRegistrationActivity) {
        this.activity = hilt_FixedMockTestRegistrationActivity;
    }

    @Override
    public final void a(final Context context) {
        final Hilt_FixedMockTestRegistrationActivity activity = this.activity;
        // The flag is set before injecting, so a repeated call to a does nothing.
        if (!activity.injected) {
            activity.injected = true;
            // The component returned by X() must implement FixedMockTestRegistrationInjector, or
            // this cast throws.
            final FixedMockTestRegistrationInjector injector = (FixedMockTestRegistrationInjector)activity.X();
            final FixedMockTestRegistrationActivity registrationActivity = (FixedMockTestRegistrationActivity)activity;
            injector.injectFixedMockTestRegistrationActivity();
        }
    }
}
