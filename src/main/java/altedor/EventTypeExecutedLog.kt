/*
 * Supplies, on invoke, the path-check log text stating that the event type has executed.
 */
package altedor

internal class EventTypeExecutedLog(
    private val pathManager: CampaignPathManager,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager" +
                " doesPathExistForCampaign() : eventType hasExecuted"
    }
}
