/*
 * Caches one message repository delegate per SDK instance id. Each delegate is built from the
 * application context and that instance's local storage. A lookup first checks the map without
 * locking; on a miss it checks again while holding a lock on the class and creates a delegate only
 * if the id is still absent.
 */
package inbox.core

import android.content.Context
import app.content.store.MessageRepository
import com.moengage.core.internal.model.SdkInstance
import core.provider.SdkComponentProvider
import core.utils.SdkUtils
import messaging2.MessageRepositoryDelegate

internal object InboxInstanceCache {

    /**
     * One delegate per sdkInstance.instanceMeta.instanceId key; entries are never removed.
     */
    private val instances = LinkedHashMap<String, MessageRepositoryDelegate>()

    fun getInstance(context: Context, sdkInstance: SdkInstance): MessageRepositoryDelegate {
        val androidContext = SdkUtils.getAppContext(context)
        var instance = instances[sdkInstance.instanceMeta.instanceId]
        if (instance != null) return instance

        synchronized(InboxInstanceCache::class.java) {
            instance = instances[sdkInstance.instanceMeta.instanceId]
            if (instance == null) {
                val localStorage =
                    SdkComponentProvider.getLocalStorage(androidContext, sdkInstance)
                instance =
                    MessageRepositoryDelegate(MessageRepository(androidContext, localStorage, sdkInstance))
            }
            // Writes the entry even when the recheck found one; in that case it stores the same
            // delegate again.
            instances[sdkInstance.instanceMeta.instanceId] = instance!!
        }

        return instance!!
    }
}
