/*
 * Logs transitions of the process-wide lifecycle that AppLifecycleMonitor attaches this observer
 * to. On start it logs a foreground message. On stop and destroy it also calls
 * ForegroundStore.save with the context given at construction. Those three handlers catch any
 * Exception from logging or saving and log a fallback message instead.
 */
package app.lifecycle2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import storage.ForegroundStore

/**
 * Observes the whole process lifecycle and logs its transitions.
 */
class ProcessLifecycleObserver(val appContext: Context) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log("process onCreate()")
    }

    override fun onStart(owner: LifecycleOwner) {
        try {
            val cb = AppLifecycleMonitor.processObserver
            AppLogger.log(" onAppForeground() : Application in foreground." )
        } catch (e: Exception) {
            AppLogger.log("process onStart()")
        }
    }

    /**
     * ProcessLifecycleOwner sends this stop event once the app's last activity has stopped, so it
     * marks the move to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            val cb = AppLifecycleMonitor.processObserver
            AppLogger.log("onAppBackground() : Application goes to background.")
            // If save throws, the background message has already been logged and "process
            // onStop()" is logged as well.
            ForegroundStore.save(appContext)
        } catch (e: Exception) {
            AppLogger.log("process onStop()")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        AppLogger.log("process onResume()")
    }

    override fun onPause(owner: LifecycleOwner) {
        AppLogger.log("process onPause()")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            val cb = AppLifecycleMonitor.processObserver
            AppLogger.log(" onAppDestroyed() : Application in foreground.")
            ForegroundStore.save(appContext)
        } catch (e: Exception) {
            AppLogger.log("process onDestroy()")
        }
    }
}
