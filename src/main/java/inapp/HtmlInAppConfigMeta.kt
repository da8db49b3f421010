/*
 * Builds HTML in-app metadata from a CampaignPayload plus an instance id. containerId comes from
 * InAppCampaignHelper.getContainerId, primaryContainer is always null, the other inherited fields
 * are read from the payload, and the payload itself is kept as a property.
 */
package inapp

import app.executor.InAppCampaignHelper
import campaign.CampaignPayload

internal class HtmlInAppConfigMeta(val campaignPayload: CampaignPayload, instanceId: String) :
    InAppConfigMeta(
        instanceId = instanceId,
        campaignId = campaignPayload.campaignId,
        containerId = InAppCampaignHelper.getContainerId(campaignPayload),
        supportedOrientations = campaignPayload.supportedOrientations,
        inAppType = campaignPayload.inAppType,
        templateType = campaignPayload.templateType,
        campaignName = campaignPayload.campaignName,
        campaignContext = campaignPayload.campaignContext,
        primaryContainer = null
    ) {
    /**
     * The payload text comes first, followed by the parent's field listing.
     */
    override fun toString(): String {
        return "HtmlInAppConfigMeta(campaignPayload=$campaignPayload, ${super.toString()})"
    }
}
