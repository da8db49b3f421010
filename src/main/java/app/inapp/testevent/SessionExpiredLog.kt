/*
 * Supplies a fixed session-expired log message lazily; invoke returns the same text on every call.
 */
package app.inapp.testevent

internal class SessionExpiredLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): " + "TestInApp Session is Expired, Returning. "
    }
}
