/*
 * invoke() builds a getEligibleCampaignFromList() line naming campaign.campaignMeta.campaignId and
 * evaluationResult.name. Both are read at call time, so repeated calls reflect their current
 * values.
 */
package app.executor

import campaign.Campaign
import evaluation.EvaluationResult

internal class CampaignNotShownLogMessage(
    private val campaignEvaluator: CampaignEvaluator,
    private val campaign: Campaign,
    private val evaluationResult: EvaluationResult
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_Evaluator getEligibleCampaignFromList() : Cannot show campaign:" +
            " ${campaign.campaignMeta.campaignId} reason: ${evaluationResult.name}"
}
