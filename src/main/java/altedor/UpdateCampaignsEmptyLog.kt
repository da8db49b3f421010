/*
 * Supplies the campaign-update log prefix with no detail after it.
 */
package altedor

internal class UpdateCampaignsEmptyLog(private val handler: CampaignHandler) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" + " updateCampaignsForEvaluation() : "
    }
}
