/*
 * A listener that injects the activity through its generated component the first time a context is
 * available. The injected flag lives on the activity, so it is shared with any other path that
 * checks it.
 */
package profileinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.profilerevamp.ui.Hilt_ProfileDetailEditActivity;
import app.profile2.ProfileEditInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class ProfileDetailEditInjector implements OnContextAvailableListener {
    public final Hilt_ProfileDetailEditActivity activity;

    public ProfileDetailEditInjector(Hilt_ProfileDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback never runs the injection a
        // second time.
        if (!activity.injected) {
            activity.injected = true;
            ((ProfileEditInjector) activity.generatedComponent()).injectProfileDetailEditActivity();
        }
    }
}
