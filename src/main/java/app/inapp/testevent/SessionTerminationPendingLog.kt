/*
 * Supplies a fixed session-termination-pending log message lazily; invoke returns the same text on
 * every call.
 */
package app.inapp.testevent

internal class SessionTerminationPendingLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): Session Termination in Progress, Adding Event to Cache"
    }
}
