/*
 * Loads and saves trigger campaigns of a campaign module, converting between stored entities and
 * CampaignPathInfo. Storage calls (findAll, exists, update, insert) come from the delegated
 * ItemStore, while BlockedScreenAction turns a stored campaign path into an active tree on load
 * and builds the stored condition on save. Both methods log and swallow any Throwable, so on
 * failure a load yields an empty list and a save is skipped.
 */
package trigger.evaluator

import app.campaign.CampaignModule
import app.campaign.CampaignPathInfo
import app.storage3.CampaignRepositoryDataSource
import app.storage3.ItemStore
import com.moengage.core.internal.model.SdkInstance
import trigger.TriggerCampaignEntity
import altedor.BlockedScreenAction

/**
 * Every CampaignRepositoryDataSource member is forwarded to localRepository by delegation; the
 * parameter itself is not kept as a field.
 */
internal class AlteDorRepositoryImpl(
    private val sdkInstance: SdkInstance,
    localRepository: ItemStore,
) : CampaignRepositoryDataSource by localRepository {

    /**
     * Prefix for every log message written by this class.
     */
    private val tag = "AlteDor_1.3.0_AlteDorRepository"

    /**
     * Output has one entry per stored campaign, in the order findAll returns them; for example
     * three stored campaigns give three CampaignPathInfo entries.
     */
    fun getActiveCampaignsPathInfo(module: CampaignModule): List<CampaignPathInfo>{
        try {
            sdkInstance.logger.log {
                "$tag getActiveCampaignsPathInfo() : module = $module"
            }
            val cachedCampaigns = findAll(module)// stored campaigns of the module
            val activeCampaignPaths = mutableListOf<CampaignPathInfo>()

            // A single BlockedScreenAction is reused for every campaign in the loop.
            val blockedScreenAction = BlockedScreenAction(sdkInstance)

            // will loop for Campaign
            cachedCampaigns.forEach { campaignItem ->
                val activeCampaignItemPaths =
                    blockedScreenAction.buildCampaignTriggeredPath(
                        campaignItem.campaignPath
                    )
                // Only the path is transformed; every other field is copied unchanged from the
                // stored item.
                activeCampaignPaths.add(
                    CampaignPathInfo(
                        campaignModule = campaignItem.campaignModule,
                        campaignId = campaignItem.campaignId,
                        campaignExpiryTime = campaignItem.campaignExpiryTime,
                        campaignActiveTree = activeCampaignItemPaths,
                        primaryEventTime = campaignItem.primaryEventTime,
                        allowedDurationForSecondaryCondition = campaignItem.allowedDurationForSecondaryCondition,
                        jobId = campaignItem.jobId,
                        lastPerformedPrimaryEvent = campaignItem.lastPerformedPrimaryEvent
                    )
                )
            }

            sdkInstance.logger.log {
                "$tag getActiveCampaignsPathInfo() : activeCampaignPaths = $activeCampaignPaths"
            }

            return activeCampaignPaths

        }catch (e: Throwable){
            sdkInstance.logger.log(1, e) {
                "$tag getActiveCampaignsPathInfo() : "
            }
        }
        // Reached only after an exception, so any entries built before the failure are discarded.
        return emptyList()
    }

    /**
     * Rebuilds the stored path from the active tree with buildTriggerCondition, the opposite
     * direction of the conversion used when loading.
     */
    fun saveCampaignForModule(campaignPathInfo: CampaignPathInfo) {
        try {
            sdkInstance.logger.log {
                "$tag saveCampaignForModule() : pathInfo = $campaignPathInfo"
            }
            val blockedScreenAction = BlockedScreenAction(sdkInstance)
            val triggerCondition = blockedScreenAction.buildTriggerCondition(campaignPathInfo)
            val trigger = TriggerCampaignEntity(
                campaignId = campaignPathInfo.campaignId,
                campaignModule = campaignPathInfo.campaignModule,
                campaignPath = triggerCondition,
                primaryEventTime = campaignPathInfo.primaryEventTime,
                campaignExpiryTime = campaignPathInfo.campaignExpiryTime,
                allowedDurationForSecondaryCondition = campaignPathInfo.allowedDurationForSecondaryCondition,
                jobId = campaignPathInfo.jobId,
                lastPerformedPrimaryEvent = campaignPathInfo.lastPerformedPrimaryEvent
            )

            // Keyed on campaignId, so saving the same campaign again replaces its stored row
            // instead of adding a second one.
            if (exists(trigger.campaignId))
                update(trigger)
            else
                insert(trigger)
        } catch (e: Throwable) {
            // The caller is not told that the save failed; only the log records it.
            sdkInstance.logger.log(1, e) {
                "$tag saveCampaignForModule() : "
            }
        }
    }

}
