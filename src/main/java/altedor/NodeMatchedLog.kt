/*
 * Supplies, on invoke, the path-check log text for a matched node, before its next nodes are
 * checked.
 */
package altedor

internal class NodeMatchedLog(
    private val pathManager: CampaignPathManager,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager" +
                " doesPathExistForCampaign() : node matched, checking for next nodes"
    }
}
