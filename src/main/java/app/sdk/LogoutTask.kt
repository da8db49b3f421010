package app.sdk

import android.content.Context
import com.moengage.core.internal.InstanceContext

/** Logs the user out of the SDK instance: the user's attributes are cleared. */
class LogoutTask(private val instanceContext: InstanceContext, private val context: Context) : Runnable {
    override fun run() {
        instanceContext.sdkInstance.trackedData.userAttributes.clear()
        instanceContext.sdkInstance.logger.log { "LogoutTask run() : user logged out" }
    }
}
