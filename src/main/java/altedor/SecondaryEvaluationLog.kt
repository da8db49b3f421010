package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to [CampaignHandler] that owns this log.
 *
 * This is used to track the evaluation cycle where an event is being
 * checked against secondary conditions.
 */
internal class SecondaryEvaluationLog(
    private val owner: CampaignHandler,
) : Function0<String> {
    /**
     * Returns the log message used while processing secondary condition checks.
     * The log message always includes the tag
     *
     *  **Format**: "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : "
     *
     */
    override fun invoke(): String {
        // The text is constant and ends in ': ' with nothing appended, so it names only the method
        // being run.
        return "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : "
    }
}
