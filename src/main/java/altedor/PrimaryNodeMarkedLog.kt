package altedor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 * @property nodeMarkedRef The reference value indicating whether a node was marked or not.
 *
 * The [PrimaryNodeMarkedLog] class is used to log whether a primary node has been marked
 * after checking if it matches an event's criteria in the trigger path evaluation process.
 * It logs whether a specific primary node has been marked during event processing.
 */
internal class PrimaryNodeMarkedLog(
    private val owner: CampaignPathManager,
    private val nodeMarkedRef: Ref.BooleanRef,
) : Function0<String> {
    /**
     * Returns the log message indicating whether a node has been marked during the event processing.
     * The log message includes the tag and the current state of the `nodeMarkedRef` reference.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = ${nodeMarkedRef.element}"
     *
     */
    override fun invoke(): String {
        // element is read when invoke runs, not when the log is constructed. A log created before
        // marking still shows the flag value at the time the message is produced.
        return "AlteDor_1.3.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = ${nodeMarkedRef.element}"
    }
}
