/*
 * Supplies, on invoke, the log text saying initialisation finished, reading the handler's
 * moduleName at that moment.
 */
package altedor

internal class InitialisationCompletedLog(private val handler: CampaignHandler) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " onSdkInitialised() : initialisation setup for ${handler.moduleName} completed"
    }
}
