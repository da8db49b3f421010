/*
 * Sets up lifecycle logging for the whole process and for each activity, once per process.
 * initialize takes lifecycleLock and calls registerProcessObserver, which creates the single
 * ProcessLifecycleObserver and attaches it to ProcessLifecycleOwner on the main thread. initialize
 * then creates one ActivityLifecycleLogger and registers it with the Application. Nothing here
 * clears processObserver or activityCallbacks, so once both are set, later calls do nothing.
 */
package app.lifecycle2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Helper that registers ProcessLifecycleOwner observer and registers the ActivityLifecycleCallbacks.
 */
object AppLifecycleMonitor {

    /**
     * Set once by registerProcessObserver and read by both lifecycle classes; it stays null until
     * the first registration.
     */
    var processObserver: ProcessLifecycleObserver? = null
    val lifecycleLock = Any()

    var activityCallbacks: ActivityLifecycleLogger? = null

    fun registerProcessObserver(context: Context) {
        // Fast path without the lock; the check inside the lock stops two concurrent callers from
        // each creating an observer.
        if (processObserver != null) return
        synchronized(lifecycleLock) {
            if (processObserver == null) {
                processObserver = ProcessLifecycleObserver(context)
                // If the looper check throws, the call is treated as off the main thread and
                // registration is posted instead.
                val onMainThread = try {
                    Looper.myLooper() == Looper.getMainLooper()
                } catch (e: Exception) {
                    false
                }
                if (onMainThread) {
                    // Any exception from addObserver is swallowed, but processObserver stays set,
                    // so a later call will not try again.
                    try { processObserver?.let { ProcessLifecycleOwner.get().lifecycle.addObserver(it) } } catch (e: Exception) { /* ignore */ }
                } else {
                    // Off the main thread: register from the main looper instead
                    Handler(Looper.getMainLooper()).post {
                        try { processObserver?.let { ProcessLifecycleOwner.get().lifecycle.addObserver(it) } } catch (t: Throwable) { /* ignore */ }
                    }
                }
            }
        }
    }

    fun initialize(application: Application) {
        synchronized(lifecycleLock) {
            // Passes the application context, so the observer holds an application-wide context
            // rather than an activity.
            registerProcessObserver(application.applicationContext)
            if (activityCallbacks == null) {
                // JVM monitors are reentrant, so taking lifecycleLock again on the same thread
                // does not block.
                synchronized(lifecycleLock) {
                    if (activityCallbacks == null) {
                        activityCallbacks = ActivityLifecycleLogger()
                        application.registerActivityLifecycleCallbacks(activityCallbacks!!)
                    }
                }
            }
        }
    }
}
