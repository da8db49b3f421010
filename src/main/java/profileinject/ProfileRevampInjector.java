/*
 * A listener that injects the activity through its generated component the first time a context is
 * available. The flag on the activity stops a second injection.
 */
package profileinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.profilerevamp.ui.Hilt_ProfileRevampActivity;
import app.profile2.ProfileInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class ProfileRevampInjector implements OnContextAvailableListener {
    public final Hilt_ProfileRevampActivity activity;

    public ProfileRevampInjector(Hilt_ProfileRevampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the call, so a later callback finds it already set and does
        // nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((ProfileInjector) activity.generatedComponent()).injectProfileRevampActivity();
        }
    }
}
