/*
 * Records that an in-app campaign was shown. It loads the campaign from the local repository and,
 * when selfHandledOnly is set, drops any campaign whose template is not self-handled. It then
 * stores the show time, raises the campaign's impression count and refreshes the repository cache.
 * Every failure is logged rather than thrown, so callers never see an exception.
 */
package campaign.update

import android.content.Context
import app.executor.InAppDbProvider
import com.moengage.core.internal.model.SdkInstance
import models.CampaignState
import repository.CampaignMapper
import timeutils.currentEpochSeconds
import types.UpdateType

internal class CampaignStateUpdater(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val updateType: UpdateType,
    private val campaignId: String,
    private val selfHandledOnly: Boolean
) {

    /**
     * The order matters: the stored state is read first, the new state is built from it, and the
     * cache is refreshed only after the write. Nothing is changed when the campaign id is unknown
     * or the template check fails.
     */
    fun updateCampaignState() {
        try {
            sdkInstance.logger.log { "InApp_8.6.0_UpdateCampaignState update() : Update State: $updateType, Campaign-id:$campaignId" }
            val triggerTime = currentEpochSeconds()
            val localRepository = InAppDbProvider.getLocalRepository(context, sdkInstance)
            // An unknown campaign id ends the update silently, with no log line.
            val entity = localRepository.getCampaignById(campaignId) ?: return
            val payload = CampaignMapper.mapToPayload(entity)
            val meta = payload.campaignMeta
            if (selfHandledOnly && meta.templateType != "SELF_HANDLED") {
                sdkInstance.logger.log {
                    "InApp_8.6.0_UpdateCampaignState " +
                        "update() : Expected template type was self-handled. Not a self handled campaign will ignore update."
                }
                return
            }
            // This shared last show time is written before the per-campaign state and is not
            // rolled back if the later update fails.
            localRepository.storeLastShowTime(time = triggerTime)
            val state = payload.campaignState
            // Counts one more impression and records the current time as the last show time.
            val newState = CampaignState(
                impressionCount = state.impressionCount + 1,
                lastShowTimeSeconds = triggerTime,
                lastClickTimeSeconds = state.lastClickTimeSeconds
            )
            // The update is keyed by the id read from the payload meta, not by the campaignId
            // constructor argument. The count of updated rows is only logged.
            val numUpdate = localRepository.updateStateForCampaign(newState, meta.campaignId)
            // The cache is refreshed after the write so later reads see the new impression count,
            // for example 3 becoming 4.
            localRepository.updateCache()
            sdkInstance.logger.log { "InApp_8.6.0_UpdateCampaignState update() : State Updates: $campaignId, Count: $numUpdate" }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "InApp_8.6.0_UpdateCampaignState update() : " }
        }
    }
}
