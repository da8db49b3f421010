package altedor

import android.content.Context
import app.campaign.CampaignModule
import com.moengage.core.internal.model.SdkInstance
import provider.SdkComponentProvider
import trigger.evaluator.AlteDorRepositoryImpl
import app.storage3.CampaignRepositoryDataSource
import java.util.concurrent.ConcurrentHashMap

/**
 * Stores per-instance instances of [ModuleCacheManager], [CampaignHandler], and [AlteDorRepositoryImpl].
 * Only one instance is created for each SDK instance.
 */
internal object InstanceCacheRegistry {
    /**
     * Each map holds one entry per key read from sdkInstance.instanceMeta.instanceId. Nothing here removes entries, so
     * every created object is kept for the life of this registry.
     */
    private val campaignRepositories = ConcurrentHashMap<String, AlteDorRepositoryImpl>()
    private val moduleCacheManagers = ConcurrentHashMap<String, ModuleCacheManager>()
    private val campaignHandlers = ConcurrentHashMap<String, CampaignHandler>()

    /**
     * Returns the [CampaignHandler] instance for the given SDK instance.
     * If not present, creates a new instance.
     * Thread-safe using synchronized block.
     */
    fun getCampaignHandler(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
    ): CampaignHandler {
        // The module argument matters only on first creation. Later calls for the same key get the
        // existing handler, whatever module they pass.
        return campaignHandlers[sdkInstance.instanceMeta.instanceId] ?: synchronized(campaignHandlers) {
            // This second lookup inside the lock stops two callers racing on a new key from each
            // building a handler.
            campaignHandlers[sdkInstance.instanceMeta.instanceId] ?: CampaignHandler(
                context,
                sdkInstance,
                module,
            ).also { campaignHandlers[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    /**
     * Returns the [ModuleCacheManager] instance for the given SDK instance.
     * If not present, creates a new instance.
     * Thread-safe using synchronized block.
     */
    fun getModuleCacheManager(
        sdkInstance: SdkInstance,
    ): ModuleCacheManager {
        // The unlocked read returns quickly once an entry exists. Creation and the write both
        // happen only under the lock on this map.
        return moduleCacheManagers[sdkInstance.instanceMeta.instanceId] ?: synchronized(
            moduleCacheManagers,
        ) {
            moduleCacheManagers[sdkInstance.instanceMeta.instanceId]
                ?: ModuleCacheManager(sdkInstance = sdkInstance).also {
                    moduleCacheManagers[sdkInstance.instanceMeta.instanceId] = it
                }
        }
    }

    /**
     * Returns the [AlteDorRepositoryImpl] instance for the given SDK instance.
     * If not present, creates a new instance.
     * Thread-safe using synchronized block.
     */
    fun getEvaluatorRepository(
        context: Context,
        sdkInstance: SdkInstance,
    ): AlteDorRepositoryImpl {
        // The context is used only when a repository is first built for this key. Later calls
        // return the stored one without touching it.
        return campaignRepositories[sdkInstance.instanceMeta.instanceId] ?: synchronized(
            campaignRepositories,
        ) {
            // Local storage is fetched from SdkComponentProvider only here, when a new repository
            // and its data source are created.
            campaignRepositories[sdkInstance.instanceMeta.instanceId]
                ?: AlteDorRepositoryImpl(
                    sdkInstance = sdkInstance,
                    dataSource = CampaignRepositoryDataSource(
                        context,
                        SdkComponentProvider.getLocalStorage(context, sdkInstance),
                        sdkInstance,
                    ),
                ).also {
                    campaignRepositories[sdkInstance.instanceMeta.instanceId] = it
                }
        }
    }
}
