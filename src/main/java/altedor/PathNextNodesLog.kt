/*
 * Supplies a fixed log message lazily, built only when the logger invokes this function.
 */
package altedor

internal class PathNextNodesLog(
    private val pathManager: CampaignPathManager
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes"
    }
}
