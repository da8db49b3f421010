/*
 * Keeps one InstanceComponent per SDK instance id in a process-wide map. Each component is built
 * from a ComponentProvider the first time that instance asks for it.
 */
package debugger.util

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import components.InstanceComponent
import providers.ComponentProvider

internal object ComponentRegistry {
    private val instances = mutableMapOf<String, InstanceComponent>()

    // One component per instance id, created on first use under the map's lock.
    fun getComponent(context: Context, sdkInstance: SdkInstance): InstanceComponent {
        // The first read takes no lock as a fast path. The second read inside the lock keeps two
        // threads that both missed from building two components.
        var component = instances[sdkInstance.instanceMeta.instanceId]
        if (component == null) {
            synchronized(instances) {
                component = instances[sdkInstance.instanceMeta.instanceId]
                if (component == null) component = InstanceComponent(ComponentProvider(context, sdkInstance))
                instances[sdkInstance.instanceMeta.instanceId] = component!!
            }
        }
        return component!!
    }
}
