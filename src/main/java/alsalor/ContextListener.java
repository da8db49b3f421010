/*
 * Gates injection of a Hilt_AlsalorActivity on that activity's shared injected flag. It casts the
 * activity's generated component to AlsalorInjector to do the injecting.
 */
package alsalor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.alsalor.ui.Hilt_AlsalorActivity;
import alsalor.AlsalorInjector;

/**
 * Injects the activity once, the first time a context becomes available.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Hilt_AlsalorActivity activity;

    public ContextListener(Hilt_AlsalorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a callback arriving during injection skips the
            // work.
            activity.injected = true;
            ((AlsalorInjector) activity.generatedComponent()).injectAlsalorActivity();
        }
    }
}
