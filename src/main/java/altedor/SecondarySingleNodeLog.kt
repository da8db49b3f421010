package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 *
 * This log is used to capture a scenario where a campaign path contains only a single node,
 * and hence the filters of that single node are returned as the secondary condition.
 *
 */
internal class SecondarySingleNodeLog(
    private val owner: CampaignPathManager,
) : Function0<String> {
    /**
     * Returns the log message for processing the single node in the campaign path.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : returning single node filters"
     *
     */
    override fun invoke(): String {
        // The text is constant. It records that the single-node branch was taken, but not which
        // node or campaign was involved.
        return "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : returning single node filters"
    }
}
