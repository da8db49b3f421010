package altedor

import kotlin.jvm.functions.Function0
import org.json.JSONArray

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 * @property filters The triggered condition filters that are being used to build the secondary filters.
 *
 * The [SecondaryConditionFiltersLog] class is used to log the secondary condition filters
 * that are being used to build the filters for the secondary conditions in the trigger path evaluation process.
 * It logs the filters used to build the secondary triggered condition.
 */
internal class SecondaryConditionFiltersLog(
    private val owner: CampaignPathManager,
    private val filters: JSONArray,
) : Function0<String> {
    /**
     * Returns the log message for building the secondary triggered condition filters.
     * The log message includes the tag and the filters used to build the condition.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : filters = $filters"
     *
     */
    override fun invoke(): String {
        // The filters become text only when invoke runs, through JSONArray.toString(). The array
        // is held by reference, so edits made after construction appear in the message.
        return "AlteDor_1.3.0_CampaignPathManager buildSecondaryTriggeredCondition() : filters = $filters"
    }
}
