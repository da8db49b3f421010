// The engagement SDK's instance registry, written from what the copies in the tree call: the SDK instances by app id, the first one the default.
package com.moengage.core.internal

import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

object SdkInstanceManager {

    val sdkInstances: MutableMap<String, SdkInstance> = ConcurrentHashMap()

    @Volatile
    var defaultInstance: SdkInstance? = null
        private set

    val sdkInstance: SdkInstance?
        get() = defaultInstance

    /** Registers [instance]; false when one with its app id is already registered. */
    @Synchronized
    fun addInstance(instance: SdkInstance): Boolean {
        if (sdkInstances.containsKey(instance.instanceMeta.instanceId)) return false
        sdkInstances[instance.instanceMeta.instanceId] = instance
        if (defaultInstance == null) defaultInstance = instance
        return true
    }

    /** The instance of [appId]; the default one when [appId] is null. */
    fun getInstance(appId: String?): SdkInstance? = if (appId == null) defaultInstance else sdkInstances[appId]

    fun getSdkInstance(appId: String?): SdkInstance? = getInstance(appId)

    fun findInstance(appId: String?): SdkInstance? = getInstance(appId)
}
