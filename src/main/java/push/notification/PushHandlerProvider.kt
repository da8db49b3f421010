package push.notification

import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

/** Per SDK instance, the push module's cache of what the app registered. */
object PushHandlerProvider {
    private val caches = ConcurrentHashMap<String, PushCache>()

    fun getPushCache(sdkInstance: SdkInstance): PushCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { PushCache() }
}

class PushCache {
    @Volatile
    var messageListener: Any? = null
}
