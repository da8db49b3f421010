package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignHandler]
 *
 * This log captures when a specific campaignId is being evaluated for secondary conditions
 * during an event-driven trigger workflow.
 */
internal class SecondaryCampaignIdLog(
    private val owner: CampaignHandler,
    private val campaignId: String,
) : Function0<String> {
    /**
     * Returns the log message used while processing secondary condition for a specific campaign.
     * The log message always includes the tag and campaignId
     *
     *  **Format**: "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : campaignId = $campaignId"
     *
     */
    override fun invoke(): String {
        // campaignId is the only part that varies between messages from this class, so it is what
        // tells the entries apart.
        return "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : campaignId = $campaignId"
    }
}
