/*
 * Supplies a fixed log message lazily; invoke returns the same text on every call.
 */
package app.inapp.testevent

internal class CampaignMetaMissingLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): TestInAppCampaign Meta Not found, adding it to cache"
    }
}
