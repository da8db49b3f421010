/*
 * A lazily built log message: invoke returns the logout tag followed by the SDK instance's id.
 */
package app.sdk

import com.moengage.core.internal.InstanceContext

class LogoutErrorMessage(private val instanceContext: InstanceContext) : () -> String {
    override fun invoke(): String = "Core_AnalyticsTracker logout() : ${instanceContext.sdkInstance.instanceMeta.instanceId}"
}
