/*
 * Supplies, on invoke, the log text for adding a module to campaign evaluation.
 */
package altedor

import app.campaign.CampaignModule

internal class AddModuleForEvaluationLog(
    private val moduleCacheManager: ModuleCacheManager
) : () -> String {
    /**
     * Fixed to IN_APP, so the message never reports any other module.
     */
    private val module: CampaignModule = CampaignModule.IN_APP

    override fun invoke(): String {
        return "AlteDor_1.3.0_ModuleCacheManager" +
                " addModuleForCampaignEvaluation() : module = $module"
    }
}
