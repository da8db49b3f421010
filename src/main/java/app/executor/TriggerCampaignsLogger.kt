/*
 * Lazy log message returning a fixed prefix followed by the campaign id set, printed as null when
 * absent.
 */
package app.executor

class TriggerCampaignsLogger(val triggeredInAppHandler: TriggeredInAppHandler,
                             val campaignIds: Set<String>?) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $campaignIds"
    }
}
