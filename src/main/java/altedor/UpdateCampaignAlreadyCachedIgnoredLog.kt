/*
 * Supplies, on invoke, the log text for a campaign id that is already cached and therefore
 * ignored.
 */
package altedor

internal class UpdateCampaignAlreadyCachedIgnoredLog(
    private val handler: CampaignHandler,
    private val campaignId: String,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " updateCampaignsForEvaluation(): " + campaignId + " already available in cache, ignoring campaign"
    }
}
