/*
 * invoke() builds a buildAndShowInApp() line with campaignPayload.campaignId, which is read each
 * time the text is produced.
 */
package app.executor

import payload.CampaignPayload

internal class BuildingViewLogMessage(
    private val inAppEventTracker: InAppEventTracker,
    private val campaignPayload: CampaignPayload
) : Function0<Any> {
    override fun invoke() = "InApp_8.6.0_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: ${campaignPayload.campaignId}"
}
