/*
 * Supplies a fixed session-not-found log message lazily; invoke returns identical text on every
 * call.
 */
package app.inapp.testevent

internal class SessionNotFoundLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): Test InApp Session Not found, returning"
    }
}
