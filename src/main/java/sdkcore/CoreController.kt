/*
 * Counts app launches in a counter shared by every controller in the process and logs the running
 * count at level 3 through the instance's logger.
 */
package sdkcore

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.atomic.AtomicInteger

/** The SDK instance's reaction to app events. */
class CoreController(private val sdkInstance: SdkInstance) {

    fun onAppLaunch(context: Context) {
        val launches = launchCount.incrementAndGet()
        sdkInstance.logger.log(3) { "Core_CoreController onAppLaunch() : launch $launches" }
    }

    companion object {
        val launchCount = AtomicInteger()
    }
}
