package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignPathManager] that owns this log.
 *
 * This log is used to track cases where the node is empty while marking secondary nodes
 * during the trigger path evaluation process.
 */
internal class SecondaryEmptyNodeLog(
    private val owner: CampaignPathManager,
) : Function0<String> {
    /**
     * Returns the log message indicating that the node to process is empty.
     * The log message includes the tag and a message confirming that the node is empty.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : returning node is empty"
     *
     */
    override fun invoke(): String {
        // The text is constant and records only that the empty-node branch of
        // markMatchingSecondaryNodesForEvent was taken.
        return "AlteDor_1.3.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : returning node is empty"
    }
}
