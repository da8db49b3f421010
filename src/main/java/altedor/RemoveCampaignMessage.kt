/*
 * Produces, when invoked, the removeCampaignFromCache log line with the cache manager's tag and
 * the module and campaign id captured at construction; module appears through its string form.
 */
package altedor

import app.campaign.CampaignModule

class RemoveCampaignMessage(
    private val moduleCacheManager: ModuleCacheManager,
    private val module: CampaignModule,
    private val campaignId: String
) : () -> String {
    override fun invoke(): String =
        "${moduleCacheManager.tag} removeCampaignFromCache() : module = $module, campaignId = $campaignId"
}
