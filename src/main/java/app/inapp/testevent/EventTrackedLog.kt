/*
 * Builds a success log message on demand, appending the tracking data through string
 * concatenation, so it uses that object's string form at invoke time.
 */
package app.inapp.testevent

import testmodel.TestInAppEventData

internal class EventTrackedLog(private val processor: TestInAppEventProcessor, private val trackingData: TestInAppEventData) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): " + "Test InApp Event Successfully Tracked, " + trackingData + " "
    }
}
