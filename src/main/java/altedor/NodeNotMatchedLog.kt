/*
 * Supplies, on invoke, the path-check log text reporting a node that did not match.
 */
package altedor

internal class NodeNotMatchedLog(
    private val pathManager: CampaignPathManager,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager" +
                " doesPathExistForCampaign() : node not matched, continue with next primary node"
    }
}
