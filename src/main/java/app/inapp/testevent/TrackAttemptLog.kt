/*
 * Builds a tracking-attempt log message on demand, appending the tracking data through its string
 * form when invoked.
 */
package app.inapp.testevent

import testmodel.TestInAppEventData

internal class TrackAttemptLog(private val processor: TestInAppEventProcessor, private val trackingData: TestInAppEventData) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventProcessor processTestInAppEvent(): " + "Trying to Track Test InApp Event: " + trackingData
    }
}
