/*
 * invoke() reads campaignRef.element only when called, so the text shows whatever Campaign the Ref
 * holds then, in its toString() form.
 */
package app.executor

import campaign.Campaign
import kotlin.jvm.internal.Ref

internal class EligibleCampaignLogMessage(
    private val campaignEvaluator: CampaignEvaluator,
    private val campaignRef: Ref.ObjectRef<Campaign>
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_Evaluator getEligibleCampaignFromList() :" +
            " Eligible campaign: ${campaignRef.element}"
}
