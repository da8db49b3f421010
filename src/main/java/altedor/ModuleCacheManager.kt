/*
 * Keeps one EvaluationState per CampaignModule and forwards each request to the state of the
 * module it names. Requests cover caching campaign paths, queuing pending campaigns and events,
 * raising the processing flag and passing evaluation outcomes to that state's listener. Every
 * public method logs first and then resolves the state through getModuleCache. A module must
 * therefore already be in moduleCaches before any call names it, or ModuleNotInitialisedException
 * is thrown.
 */
package altedor

import app.campaign.CampaignDataStore
import app.campaign.CampaignModule
import app.campaign.CampaignPathInfo
import app.campaign.EvaluationTriggerPoint
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import events.Event

internal class ModuleCacheManager(val sdkInstance: SdkInstance) {

    /**
     * Insertion-ordered map from each module to its state, with at most one state per module. This
     * class only reads it, so entries must be put in by whoever holds the manager.
     */
    val moduleCaches = LinkedHashMap<CampaignModule, EvaluationState>()

    /**
     * Add cache for Campaign Path.
     *
     * Creates reverse path index : index path to quickly find campaign path for event
     */
    fun addCacheForCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager addCacheForCampaignPath() : ${campaignPathInfo.campaignId}"
        }
        val moduleCache = getModuleCache(campaignPathInfo.campaignModule)
        moduleCache.addCacheForCampaignPath(campaignPathInfo)
    }

    fun addCampaignToPendingCampaigns(
        module: CampaignModule, campaignId: String,
        triggerPoint: EvaluationTriggerPoint
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager addCampaignToPendingCampaigns() : module = $module, campaignId = $campaignId, triggerPoint = $triggerPoint"
        }
        val moduleCache = getModuleCache(module)
        // Keyed by campaign id, so adding the same id again replaces its earlier trigger point
        // instead of queuing a second entry.
        moduleCache.pendingCampaigns[campaignId] = triggerPoint
    }

    fun addEventToPendingEvents(module: CampaignModule, event: Event) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager addEventToPendingEvents() : module = $module, event = $event"
        }
        val moduleCache = getModuleCache(module)
        // Pending events form a LinkedHashSet, so an event equal to one already queued is dropped
        // and the rest keep their arrival order.
        moduleCache.pendingEvents.add(event)
    }

    fun deleteCache(module: CampaignModule) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager deleteCache() : module = $module"
        }
        val moduleCache = getModuleCache(module)
        moduleCache.deleteCache()
    }

    fun getCampaignPaths(module: CampaignModule): LinkedHashMap<String, CampaignPathInfo> {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager getCampaignPath() : module = $module"
        }
        val moduleCache = getModuleCache(module)
        return moduleCache.getCampaignPaths()
    }

    fun getCampaignPath(module: CampaignModule, campaignId: String): CampaignPathInfo? {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager getCampaignPath() : module = $module, campaignId = $campaignId"
        }
        val moduleCache = getModuleCache(module)
        return moduleCache.getCampaignPath(campaignId)
    }

    fun getPendingCampaigns(module: CampaignModule): LinkedHashMap<String, EvaluationTriggerPoint> {
        sdkInstance.logger.log(message = PendingCampaignsLog(this, module))
        val moduleCache = getModuleCache(module)
        return moduleCache.pendingCampaigns
    }

    fun getPendingEvents(module: CampaignModule): LinkedHashSet<Event> {
        sdkInstance.logger.log(message = PendingEventsMessage(this))
        val moduleCache = getModuleCache(module)
        return moduleCache.pendingEvents
    }

    fun isEvaluationPathAvailable(module: CampaignModule): Boolean {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager isEvaluationPathAvailable() : module = $module"
        }
        val moduleCache = getModuleCache(module)
        // Reports the state's isProcessing flag. markEvaluationPathAvailable sets it to true, and
        // no method here ever sets it back to false.
        return moduleCache.isProcessing
    }

    fun notifyCampaignEvaluationFailed(
        module: CampaignModule, failureReason: CampaignDataStore,
        campaignIds: Set<String>
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager notifyCampaignEvaluationFailed() : module = $module, failureReason = $failureReason, campaignIds = $campaignIds"
        }
        val moduleCache = getModuleCache(module)
        // The reason and ids go straight to the module state's listener; nothing in the caches is
        // changed here.
        moduleCache.campaignEvaluationListener.onEvaluationFailed(failureReason, campaignIds)
    }

    fun notifyCampaignEvaluationSuccess(
        module: CampaignModule,
        campaignIds: Map<String, Event>
    ) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager notifyCampaignEvaluationSuccess() : module = $module, campaignIds = $campaignIds"
        }
        val moduleCache = getModuleCache(module)
        // Each campaign id maps to an Event, and the map goes to the listener unchanged.
        moduleCache.campaignEvaluationListener.onEvaluationSuccess(
            campaignIds
        )
    }

    fun removePendingCache(module: CampaignModule) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager removePendingCache() : module = $module"
        }
        val moduleCache = getModuleCache(module)
        // Calls removeCache on the state, whereas deleteCache above calls deleteCache; the two are
        // separate operations of EvaluationState.
        moduleCache.removeCache()
    }

    fun markEvaluationPathAvailable(module: CampaignModule) {
        sdkInstance.logger.log {
            "AlteDor_1.3.0_ModuleCacheManager markEvaluationPathAvailable() : module = $module"
        }
        val moduleCache = getModuleCache(module)
        moduleCache.isProcessing = true
    }

    private fun getModuleCache(module: CampaignModule): EvaluationState {
        // The single lookup every public method uses; a missing module is treated as an error
        // rather than getting a newly created state.
        return moduleCaches[module] ?: throw ModuleNotInitialisedException()
    }
}
