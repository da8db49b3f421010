/*
 * Injects dependencies into the activity the first time a context becomes available. The
 * activity's injected flag guards this, so later context callbacks do nothing.
 */
package app.activities.handlers;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.caldanix.android.activities.main.MainActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ContextAvailableListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // The flag is set before injecting, so a repeat or re-entrant callback cannot inject
        // twice. The cast requires the activity to actually be a MainActivity.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((ActivityInjector) injectableActivity.generatedComponent()).inject((MainActivity) injectableActivity);
        }
    }
}
