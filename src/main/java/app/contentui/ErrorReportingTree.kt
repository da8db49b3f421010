package app.contentui

import android.util.Log
import timber.log.Timber

/**
 * Passes warnings and errors logged through Timber, with their stack traces, and the crash
 * logger's reports and breadcrumbs to the device log; no crash-reporting service is bundled.
 */
class ErrorReportingTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN || tag == "CrashLogger"

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "CaldaNix", message)
    }
}
