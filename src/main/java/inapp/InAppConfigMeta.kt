package inapp

import campaign.InAppContainer
import campaigncontext.CampaignContext
import model.InAppType
import model.ScreenOrientation

/**
 * Immutable object to transfer metadata about the campaign.
 *
 * @property campaignId Campaign id of the in-app.
 * @property instanceId Instance id of the in-app.
 * @property containerId Container id for the in-app.
 * @property supportedOrientations Container supported orientation of the in-app.
 * @property inAppType Type of the in-app.
 * @property templateType Template type of the in-app.
 * @property campaignName Name of the campaign of the in-app.
 * @property campaignContext Context for the campaign of the in-app.
 * @property primaryContainer Primary container for this campaign.
 *
 */
internal open class InAppConfigMeta(
    val instanceId: String,
    val campaignId: String,
    val containerId: Int,
    val supportedOrientations: Set<ScreenOrientation>,
    val inAppType: InAppType,
    val templateType: String,
    val campaignName: String,
    val campaignContext: CampaignContext,
    val primaryContainer: InAppContainer?
) {
    /**
     * Subclasses embed this string inside their own toString, so their fields appear before every
     * base field, including the nullable primaryContainer.
     */
    override fun toString(): String {
        return "InAppConfigMeta(instanceId=$instanceId, campaignId=$campaignId, containerId=$containerId, " +
            "supportedOrientations=$supportedOrientations, inAppType=$inAppType, templateType=$templateType, " +
            "campaignName=$campaignName, campaignContext=$campaignContext, primaryContainer=$primaryContainer)"
    }
}
