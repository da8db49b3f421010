package altedor

import app.campaign.EnrichedEvent
import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 * @property event The event for which the secondary nodes are being marked.
 *
 * The [SecondaryNodeEventLog] class is used to log the event that is being processed when marking
 * the secondary nodes in the trigger path evaluation process.  It logs the event being processed.
 */
internal class SecondaryNodeEventLog(
    private val owner: CampaignPathManager,
    private val event: EnrichedEvent,
) : Function0<String> {
    /**
     * Returns the log message with the event being processed for marking secondary nodes.
     * The log message includes the tag and the event information.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = $event"
     *
     */
    override fun invoke(): String {
        // The event is turned into text with its toString() when invoke runs, not at construction.
        // The same instance is held, so the message reflects its state at that time.
        return "AlteDor_1.3.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = $event"
    }
}
