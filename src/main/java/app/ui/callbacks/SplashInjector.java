/*
 * Injection entry point; the activity's generated component is cast to this type so it can fill
 * SplashActivity's fields.
 */
package app.ui.callbacks;

import com.caldanix.android.activities.SplashActivity;

public interface SplashInjector
{

    public abstract void inject(SplashActivity splashactivity);
}
