/*
 * Keeps one InstanceContext per instance id in a concurrent map. The context is created on the
 * first lookup and returned on every later one, so listeners added to it are seen by each later
 * caller for that id.
 */
package com.moengage.core.internal

import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Per SDK instance: the context its tasks run with and the listeners the app registered. */
object SdkInstanceHelper {

    private val contexts = ConcurrentHashMap<String, InstanceContext>()

    fun instanceContextFor(sdkInstance: SdkInstance): InstanceContext =
        contexts.getOrPut(sdkInstance.instanceMeta.instanceId) { InstanceContext(sdkInstance) }

    /**
     * The same lookup under a second name.
     */
    fun forInstance(sdkInstance: SdkInstance): InstanceContext = instanceContextFor(sdkInstance)
}

class InstanceContext(val sdkInstance: SdkInstance) {
    val actionListeners: MutableList<Any> = CopyOnWriteArrayList()
    val stateListeners: MutableList<Any> = CopyOnWriteArrayList()
}
