/*
 * Helpers for the SDK debugger screen. They turn debugger info into a text report, resolve the SDK
 * instance named in deep-link extras, format a time zone offset and share the report through a
 * send intent. shareText builds its text with formatDebuggerInfo.
 */
package debugger.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.moengage.core.internal.model.SdkInstance
import debugger.DebuggerInfo
import com.moengage.core.internal.SdkInstanceManager
import logging.AppLogger
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

internal object DebuggerUtils {
    /**
     * trimIndent removes the common leading indent, so each field sits on its own line starting at
     * column zero.
     */
    fun formatDebuggerInfo(debuggerInfo: DebuggerInfo) = """
        Status: ${debuggerInfo.debuggerStatus}
        Log Level: ${debuggerInfo.logLevel}
        Start Time: ${debuggerInfo.startTime}
        End Time: ${debuggerInfo.endTime}
        Time Zone: ${debuggerInfo.timeZone}
        Workspace Id: ${debuggerInfo.workspaceId}
        SDK Environment: ${debuggerInfo.environment}
        Device Id: ${debuggerInfo.deviceId}
        Unique Id: ${debuggerInfo.uniqueId}
    """.trimIndent()

    /**
     * Returns null when the appId extra is missing or no instance matches. Throws when the
     * "_DEBUG" marker and the instance's test-environment flag disagree.
     */
    @Throws(UnsupportedOperationException::class)
    fun getInstanceFromDeepLink(extras: Bundle?): SdkInstance? {
        val rawAppId = extras?.getString("appId")
        if (rawAppId == null) {
            AppLogger.print { "SDKDebugger_1.2.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras." }
            return null
        }
        // A "_DEBUG" suffix marks a test environment workspace; it is not part of the id.
        val appId = if (rawAppId.contains("_DEBUG"))
            // Everything from the first "_DEBUG" onward is cut, so any text after the marker is
            // dropped too.
            rawAppId.substring(0, rawAppId.indexOf("_DEBUG"))
        else rawAppId
        val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
        if (sdkInstance == null) {
            AppLogger.print { "SDKDebugger_1.2.0_Utils getInstanceFromDeepLink() : Instance not found." }
            return null
        }
        // The raw id decides which environment is required. For example, "abc_DEBUG" looks up
        // "abc" and then demands a test-environment instance.
        val isDebugRequired = rawAppId.contains("_DEBUG")
        val isDebug = sdkInstance.instanceMeta.isTestEnvironment
        if (isDebugRequired && !isDebug) {
            throw UnsupportedOperationException("Live Environment Integration cannot be verified in Debug Build")
        }
        if (!isDebugRequired && isDebug) {
            throw UnsupportedOperationException("Test Environment Integration cannot be verified in Release Build")
        }
        return sdkInstance
    }

    /**
     * The offset is taken at the given instant, so daylight saving is included. Hours and minutes
     * use truncating integer division and absolute values, and the sign is added separately. For
     * example, -19800000 ms gives hours 5 and minutes -330 % 60 = -30, which becomes 30, so the
     * result is "UTC -05:30".
     */
    fun formatUtcOffset(timeMillis: Long, timeZone: TimeZone): String {
        val offsetMillis = timeZone.getOffset(timeMillis)
        val offsetHours = String.format(
            Locale.ENGLISH,
            "%02.0f:%02.0f",
            abs((offsetMillis / 3600000).toDouble()),
            abs((offsetMillis / 60000 % 60).toDouble())
        )
        return "UTC ${if (offsetMillis >= 0) "+" else "-"}$offsetHours"
    }

    fun shareText(activity: Activity, debuggerInfo: DebuggerInfo) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, debuggerInfo.subject)
                putExtra(Intent.EXTRA_TEXT, formatDebuggerInfo(debuggerInfo))
            }
            // When no installed app can handle the send intent, nothing is started and nothing is
            // logged.
            if (shareIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(shareIntent)
            }
        } catch (throwable: Throwable) {
            // Any throwable, including one from startActivity, is logged and not passed to the
            // caller.
            AppLogger.print(1, throwable) { "SDKDebugger_1.2.0_Utils shareText(): " }
        }
    }
}
