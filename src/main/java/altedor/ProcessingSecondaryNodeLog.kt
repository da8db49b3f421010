/*
 * Supplies, on invoke, the path-check log text announcing that a secondary node is being
 * processed.
 */
package altedor

internal class ProcessingSecondaryNodeLog(
    private val pathManager: CampaignPathManager,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager" +
                " doesPathExistForCampaign() : processing secondary node"
    }
}
