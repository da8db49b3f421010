/*
 * Builds a log message on invocation, embedding the module through its string form.
 */
package altedor

import app.campaign.CampaignModule

internal class PendingCampaignsLog(
    private val moduleCacheManager: ModuleCacheManager,
    private val module: CampaignModule
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_ModuleCacheManager getPendingCampaigns() : module = $module"
    }
}
