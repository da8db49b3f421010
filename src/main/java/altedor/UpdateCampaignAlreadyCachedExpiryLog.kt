/*
 * Supplies, on invoke, the log text for an already cached campaign id whose expiry time gets
 * updated.
 */
package altedor

internal class UpdateCampaignAlreadyCachedExpiryLog(
    private val handler: CampaignHandler,
    private val campaignId: String,
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " updateCampaignsForEvaluation(): " + campaignId + " already available in cache, will update the expiry time"
    }
}
