/*
 * Supplies, on invoke, the log text stating that all campaigns were added to the evaluation list.
 */
package altedor

internal class AllCampaignsAddedLog(private val handler: CampaignHandler) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler" +
                " updateCampaignsForEvaluation() : all campaign added to list"
    }
}
