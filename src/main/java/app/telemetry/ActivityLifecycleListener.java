/*
 * Extends ChatSocketClient with callbacks for an Activity's start, stop, resume, pause and
 * destroy, each given that Activity.
 */
package app.telemetry;

import android.app.Activity;

public interface ActivityLifecycleListener extends ChatSocketClient {

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

}
