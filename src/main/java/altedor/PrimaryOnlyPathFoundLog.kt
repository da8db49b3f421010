/*
 * Supplies, on invoke, the path-check log text for a path found using primary events only.
 */
package altedor

internal class PrimaryOnlyPathFoundLog(
    private val pathManager: CampaignPathManager,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager" + " doesPathExistForCampaign() : path found with primary events only"
    }
}
