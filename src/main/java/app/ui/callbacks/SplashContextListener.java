/*
 * Runs the one-time Hilt field injection for the splash activity when its context becomes
 * available, and uses the injected flag to skip any later calls.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.activities.SplashActivity;

public final class SplashContextListener
    implements OnContextAvailableListener
{

    public final InjectableActivity activity;

    public SplashContextListener(InjectableActivity injectableActivity)
    {
        activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        InjectableActivity injectableActivity = this.activity;
        if (!injectableActivity.injected)
        {
            // The flag is set before injection runs. The cast requires the activity to be a
            // SplashActivity and its component to implement SplashInjector.
            injectableActivity.injected = true;
            ((SplashInjector) injectableActivity.generatedComponent()).inject((SplashActivity) injectableActivity);
        }
    }
}
