/*
 * invoke() builds a selfHandledShown() line with campaign.campaignData.campaignId, read each time
 * it runs.
 */
package app.executor

import selfhandled.Campaign

internal class SelfHandledShownLogMessage(
    private val inAppController: InAppController,
    private val campaign: Campaign
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_InAppController selfHandledShown() : Campaign: ${campaign.campaignData.campaignId}"
}
