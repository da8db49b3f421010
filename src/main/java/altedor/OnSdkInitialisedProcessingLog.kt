/*
 * Supplies, on invoke, the initialisation log text for a campaign path, using the path info's
 * string form.
 */
package altedor

import app.campaign.CampaignPathInfo

internal class OnSdkInitialisedProcessingLog(
    private val handler: CampaignHandler,
    private val campaignPathInfo: CampaignPathInfo,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" + " onSdkInitialised() : processing $campaignPathInfo"
    }
}
