/*
 * Formats a log message naming the module and event; the text is built only at invocation, not at
 * construction.
 */
package altedor

import app.campaign.CampaignModule

internal class SecondaryEventCampaignsLog(
    private val moduleCacheManager: ModuleCacheManager,
    private val module: CampaignModule,
    private val eventName: String
) : () -> String {

    override fun invoke(): String {
        return "AlteDor_1.3.0_ModuleCacheManager getCampaignsForSecondaryEvent() : module = $module, event = $eventName"
    }
}
