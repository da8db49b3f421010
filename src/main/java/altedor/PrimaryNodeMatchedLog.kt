package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 *
 * This log is used to track when a primary node in the trigger path matches an incoming event
 * during the trigger path evaluation process.
 */
internal class PrimaryNodeMatchedLog(
    private val owner: CampaignPathManager,
) : Function0<String> {
    /**
     * Returns the log message indicating that a primary node has matched the incoming event.
     * The log message includes the tag and a message confirming that the primary node matched.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched"
     *
     */
    override fun invoke(): String {
        // The text is fixed and does not say which node or event matched. PrimaryNodeEventLog
        // names the same method together with the event.
        return "AlteDor_1.3.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched"
    }
}
