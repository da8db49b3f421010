/*
 * Lazily formats a log message that embeds the given campaign id when invoked.
 */
package altedor

internal class PrimaryConditionCampaignLog(
    private val campaignHandler: CampaignHandler,
    private val campaignId: String
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler processEventForPrimaryCondition() : campaignId = $campaignId"
    }
}
