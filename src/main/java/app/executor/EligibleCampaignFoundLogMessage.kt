/*
 * invoke() builds a getEligibleCampaignFromList() line naming the suitable campaign's
 * campaignMeta.campaignId, read at call time.
 */
package app.executor

import campaign.Campaign

internal class EligibleCampaignFoundLogMessage(
    private val campaignEvaluator: CampaignEvaluator,
    private val campaign: Campaign
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_Evaluator getEligibleCampaignFromList() :" +
            " Suitable campaign found: ${campaign.campaignMeta.campaignId}"
}
