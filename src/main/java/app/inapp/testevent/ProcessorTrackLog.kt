/*
 * Returns only a method-name prefix as a log message, with no event details appended.
 */
package app.inapp.testevent

internal class ProcessorTrackLog(private val trackingData: TestInAppEventProcessor) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor trackTestInAppEvent(): "
    }
}
