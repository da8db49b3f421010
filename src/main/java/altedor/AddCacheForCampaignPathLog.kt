/*
 * Builds, on invoke, the log text naming the campaign id whose path is being cached, and is passed
 * to the logger as a message lambda.
 */
package altedor

import app.campaign.CampaignPathInfo

internal class AddCacheForCampaignPathLog(
    private val campaignModuleCache: EvaluationState,
    private val campaignPathInfo: CampaignPathInfo
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignModuleCache" +
                " addCacheForCampaignPath() : ${campaignPathInfo.campaignId}"
    }
}
