/*
 * GlobalApplicationLifecycleObserver is a DefaultLifecycleObserver that writes a log line on each
 * lifecycle callback. On stop and destroy, it also stops the performance tracer with the stored
 * context. Exceptions from those steps are caught, so they do not leave the callback.
 */
package com.cynerix.event.core.lifecyle

import android.content.Context

import androidx.collection.LibLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import perf.FirebasePerfUtils

/**
 * The context is kept only for the FirebasePerfUtils.stopTracer calls.
 */
class GlobalApplicationLifecycleObserver(
    val context: Context
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        LibLogger.d("process onCreate()")
    }

    override fun onResume(owner: LifecycleOwner) {
        LibLogger.d("process onResume()")
    }

    override fun onPause(owner: LifecycleOwner) {
        LibLogger.d("process onPause()")
    }

    override fun onStart(owner: LifecycleOwner) {
        try {
            LibLogger.d(" onAppForeground() : Application in foreground.")
        } catch (e: Exception) {
            LibLogger.d("process onStart()")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            LibLogger.d("onAppBackground() : Application goes to background.")
            // If stopTracer throws, the catch block logs a fallback line instead.
            FirebasePerfUtils.stopTracer(context)
        } catch (e: Exception) {
            LibLogger.d("process onStop()")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            LibLogger.d(" onAppDestroyed() : Application in foreground.")
            FirebasePerfUtils.stopTracer(context)
        } catch (e: Exception) {
            LibLogger.d("process onDestroy()")
        }
    }
}
