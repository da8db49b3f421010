/*
 * Looks up a timestamp stored under the application id in the attribution-tracking shared
 * preferences. If none is stored, it sends a mobile-app-install event and then records the current
 * time, so the event is sent at most once per id while the preference survives. Crash-shield
 * checks guard both the whole run and the send step.
 */
package app.attribution2

import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// Sends the install event once per application id and remembers when it was sent.
class AppInstallPinger(
    val context: Context,
    val applicationId: String
) : Runnable {
    val prefsName = "com.facebook.sdk.attributionTracking"
    
    override fun run() {
        val obj = this.context
        val str = this.applicationId
        if (CrashShieldHandler.isObjectCrashing(AttributeType::class.java)) {
            return
        }
        try {
            val sharedPreferences = obj.getSharedPreferences(this.prefsName, 0)
            val key = "pingForOnDevice"
            // The key is the application id followed by "pingForOnDevice". A stored 0 or a missing
            // key both mean no install ping has been recorded.
            val long = sharedPreferences.getLong(str + key, 0L)
            if (long == 0L) {
                if (!CrashShieldHandler.isObjectCrashing(AppEventSender::class.java)) {
                    try {
                        val sEventType = AppEventSender.AppEventType.MOBILE_APP_INSTALL
                        val emptyList = emptyList<Any>()
                        AppEventSender.sendEvent(sEventType, str, emptyList)
                    } catch (om: Throwable) {
                        CrashShieldHandler.handleThrowable(om, AppEventSender::class.java)
                    }
                }
                // The timestamp is written even when the send was skipped or threw, because that
                // failure is caught by the inner handler.
                val edit = sharedPreferences.edit()
                edit.putLong(str + key, System.currentTimeMillis())
                edit.apply()
            }
        } catch (om: Throwable) {
            CrashShieldHandler.handleThrowable(om, AttributeType::class.java)
        }
    }
}
