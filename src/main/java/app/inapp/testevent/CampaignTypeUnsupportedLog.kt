/*
 * Supplies a fixed log message lazily; invoke returns the same text on every call.
 */
package app.inapp.testevent

internal class CampaignTypeUnsupportedLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): TestInAppEvent cannot be tracked for campaign type"
    }
}
