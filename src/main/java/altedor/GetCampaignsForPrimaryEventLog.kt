/*
 * Supplies, on invoke, the log text for looking up a module's campaigns by primary event, naming
 * the module and event it was given.
 */
package altedor

import app.campaign.CampaignModule

internal class GetCampaignsForPrimaryEventLog(
    private val moduleCacheManager: ModuleCacheManager,
    private val module: CampaignModule,
    private val event: String
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_ModuleCacheManager" +
                " getCampaignsForPrimaryEvent() : module = $module, event = $event"
    }
}
