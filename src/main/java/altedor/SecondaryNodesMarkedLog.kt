package altedor

import kotlin.jvm.functions.Function0

/**
 * @property owner Reference to the [CampaignHandler] that owns this log.
 *
 * This log tracks the evaluation of secondary node marking during trigger path processing.
 * The [SecondaryNodesMarkedLog] logs when secondary nodes have been marked for further processing.
 */
internal class SecondaryNodesMarkedLog(
    private val owner: CampaignHandler,
) : Function0<String> {
    /**
     * Returns the success log message indicating that secondary nodes have been marked
     * in the trigger path evaluation process.
     * The log message includes the tag and a success message.
     *
     *  **Format**: "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked"
     *
     */
    override fun invoke(): String {
        // The text is constant. It holds no campaign id or node details, so only the method name
        // places it.
        return "AlteDor_1.3.0_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked"
    }
}
