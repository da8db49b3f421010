package inappinternal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import inapp.position.InAppPosition
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Per SDK instance, the in-app controller and the listeners the app registered with it. */
object InAppInstanceProvider {
    private val controllers = ConcurrentHashMap<String, InAppController>()
    private val caches = ConcurrentHashMap<String, InAppCache>()

    fun getController(sdkInstance: SdkInstance): InAppController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }

    fun getCache(sdkInstance: SdkInstance): InAppCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }
}

class InAppCache {
    @Volatile
    var messageListener: Any? = null

    @Volatile
    var sessionListener: Any? = null

    val ampListeners: MutableList<Any> = CopyOnWriteArrayList()
}

/**
 * Shows the instance's in-app messages. No campaigns reach this build (the SDK's campaign sync is
 * not in the tree), so a request only records that it was made.
 */
class InAppController(private val sdkInstance: SdkInstance) {
    val requests: MutableList<String> = CopyOnWriteArrayList()

    fun showInApp(context: Context) {
        requests.add("showInApp")
        sdkInstance.logger.log(3) { "InApp_InAppController showInApp() : no campaign to show" }
    }

    fun showNudge(context: Context, position: InAppPosition) {
        requests.add("showNudge:$position")
        sdkInstance.logger.log(3) { "InApp_InAppController showNudge() : no nudge for $position" }
    }
}
