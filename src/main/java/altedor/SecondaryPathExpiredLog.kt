/*
 * Supplies, on invoke, the initialisation log text for a campaign whose secondary path expired.
 */
package altedor

internal class SecondaryPathExpiredLog(private val handler: CampaignHandler) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " onSdkInitialised() : secondary path expired"
    }
}
