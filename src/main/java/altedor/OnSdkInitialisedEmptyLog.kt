/*
 * Supplies the initialisation log prefix with no detail after it.
 */
package altedor

internal class OnSdkInitialisedEmptyLog(private val handler: CampaignHandler) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" + " onSdkInitialised() : "
    }
}
