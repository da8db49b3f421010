/*
 * Writes one log line for each activity lifecycle callback, naming the activity by its class's
 * simple name. AppLifecycleMonitor.initialize registers one instance with the Application, so the
 * framework calls these methods for every activity in the process. None of them changes the
 * activity or its state.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger

/**
 * ActivityLifecycleLogger
 *
 * Logs activity lifecycle callbacks.
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLogger.log("onActivityCreated(): " + activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.log("onActivityStarted(): " + activity.javaClass.simpleName)

        val observer = AppLifecycleMonitor.processObserver ?: return
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.log("onActivityResumed(): " + activity.javaClass.simpleName)

        val observer = AppLifecycleMonitor.processObserver ?: return
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.log("onActivityPaused(): " + activity.javaClass.simpleName)

        val observer = AppLifecycleMonitor.processObserver ?: return
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.log("onActivityStopped(): " + activity.javaClass.simpleName)

        val observer = AppLifecycleMonitor.processObserver ?: return
    }

    /**
     * Only logs; nothing is written into outState, so this callback adds no saved state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppLogger.log("onActivitySaveInstanceState(): " + activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.log("onActivityDestroyed(): " + activity.javaClass.simpleName)
    }
}
