/*
 * Supplies, on invoke, the bare log prefix for processing an event against primary conditions.
 */
package altedor

internal class ProcessEventForPrimaryConditionLog(
    private val handler: CampaignHandler,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " processEventForPrimaryCondition() : "
    }
}
