package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 *
 * This log is written while building the secondary triggered conditions.
 *
 */
internal class SecondaryConditionLog(
    private val owner: CampaignPathManager
) : Function0<String> {
    /**
     * Returns the log message for building secondary triggered conditions.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : "
     *
     */
    override fun invoke(): String {
        // The text is constant and ends in ': ' with nothing appended, so it names only the
        // method.
        return "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : "
    }
}
