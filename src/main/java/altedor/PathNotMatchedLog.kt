/*
 * Returns a constant log message for an unmatched path node, built only when invoked.
 */
package altedor

internal class PathNotMatchedLog(
    private val pathManager: CampaignPathManager
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignPathManager doesPathExistForCampaign() : node not matched checking for other path"
    }
}
