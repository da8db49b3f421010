/*
 * Supplies, on invoke, the log text naming the campaign id being removed from a module cache.
 */
package altedor

internal class RemoveCampaignFromCacheLog(
    private val campaignModuleCache: EvaluationState,
    private val campaignId: String
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignModuleCache" +
                " removeCampaignFromCache() : $campaignId"
    }
}
