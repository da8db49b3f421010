/*
 * Returns a constant message about processing primary campaigns whenever the logger calls it.
 */
package altedor

internal class PrimaryCampaignsLog(
    private val campaignHandler: CampaignHandler
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_CampaignHandler processEventForPrimaryCondition() : processing primary campaigns "
    }
}
