/*
 * Listener that runs Hilt injection for a FixedMockTestRegistrationActivity the first time its
 * context becomes available, guarded by the activity's injected flag; it casts the generated
 * component to FixedMockTestRegistrationInjector and calls that interface's no-argument inject
 * method.
 */
package app.mocktest.compose;

import android.content.Context;

import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestRegistrationActivity;
import com.caldanix.android.fixedmocktestseries.ui.Hilt_FixedMockTestRegistrationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FixedMockTestRegistrationInjectionCallback implements OnContextAvailableListener {
    public final Hilt_FixedMockTestRegistrationActivity activity;

    public FixedMockTestRegistrationInjectionCallback(final Hilt_FixedMockTestRegistrationActivity hilt_FixedMockTestRegistrationActivity) {
        this.activity = hilt_FixedMockTestRegistrationActivity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        final Hilt_FixedMockTestRegistrationActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component is fetched, so if a cast below throws, later
            // callbacks will not retry injection.
            activity.injected = true;
            // The component returned by generatedComponent() must implement FixedMockTestRegistrationInjector, or
            // this cast throws.
            final FixedMockTestRegistrationInjector injector = (FixedMockTestRegistrationInjector)activity.generatedComponent();
            // This cast throws ClassCastException unless the held activity is a
            // FixedMockTestRegistrationActivity.
            final FixedMockTestRegistrationActivity registrationActivity = (FixedMockTestRegistrationActivity)activity;
            injector.injectFixedMockTestRegistrationActivity();
        }
    }
}
