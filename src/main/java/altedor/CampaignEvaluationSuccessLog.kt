package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignHandler] that owns this log.
 *
 * This log is used to track the success of a campaign evaluation process.
 * It logs a success message indicating that a campaign has successfully passed the secondary condition evaluation.
 */
internal class CampaignEvaluationSuccessLog(
    private val owner: CampaignHandler,
) : Function0<String> {
    /**
     * Returns the success log message indicating that the campaign evaluation was successful.
     * The log message includes the tag and a success message.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : campaign evaluation success"
     *
     */
    override fun invoke(): String {
        // The text is constant and names no campaign. SecondaryCampaignIdLog, written by the same
        // method, carries the campaignId.
        return "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : campaign evaluation success"
    }
}
