/*
 * Runs one of two jobs chosen by the constructor's type. Type 0 fetches the ActivityManager from
 * AppContext and passes it to MemoryTrimmer.trim. Any other value only reads the static field
 * AlarmManagerSchedulerBroadcastReceiver.a.
 */
package app.task

import android.app.ActivityManager
import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.util3.AppContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

class CleanupRunnable(val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // Skipped while CrashShieldHandler blocks MemoryTrimmer.
            0 -> if (!CrashShieldHandler.isObjectCrashing(MemoryTrimmer::class.java)) {
                run0()
            }

            else -> {
                // Only touches the receiver class; nothing else to do.
                AlarmManagerSchedulerBroadcastReceiver.a
            }
        }
    }

    fun run0() {
        try {
            val systemService = AppContext.get().getSystemService(Context.ACTIVITY_SERVICE)
            MemoryTrimmer.trim(systemService as ActivityManager)
        } catch (_: Exception) {
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, MemoryTrimmer::class.java)
        }
    }
}
