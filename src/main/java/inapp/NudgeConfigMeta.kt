/*
 * Nudge in-app metadata that passes every shared field unchanged to InAppConfigMeta and adds only
 * an InAppPosition, which sits in the constructor just after supportedOrientations.
 */
package inapp

import campaign.InAppContainer
import campaigncontext.CampaignContext
import model.InAppType
import model.ScreenOrientation
import inapp.position.InAppPosition

internal class NudgeConfigMeta(
    instanceId: String,
    campaignId: String,
    containerId: Int,
    supportedOrientations: Set<ScreenOrientation>,
    val position: InAppPosition,
    inAppType: InAppType,
    templateType: String,
    campaignName: String,
    campaignContext: CampaignContext,
    primaryContainer: InAppContainer?
) : InAppConfigMeta(
    instanceId, campaignId, containerId, supportedOrientations, inAppType,
    templateType, campaignName, campaignContext, primaryContainer
) {
    /**
     * Only position is printed here, and the remaining fields come from the parent's toString.
     */
    override fun toString(): String {
        return "NudgeConfigMeta(position=$position, ${super.toString()})"
    }
}
