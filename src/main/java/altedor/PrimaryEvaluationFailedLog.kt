package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner The [CampaignHandler] instance that owns this log.
 *
 * Logs a failure in evaluation when a campaign does not meet the primary conditions.
 */
internal class PrimaryEvaluationFailedLog(private val owner: CampaignHandler) : Function0<String> {
    /**
     * Returns a formatted log message indicating campaign evaluation failure.
     *
     * Format: "AlteDor_1.3.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed"
     */
    override fun invoke(): String {
        // The text is constant and carries no campaign or event details, so the message identifies
        // only the reporting method.
        return "AlteDor_1.3.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed"
    }
}
