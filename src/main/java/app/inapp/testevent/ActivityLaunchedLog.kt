/*
 * Supplies a fixed activity-launch log message lazily, as a no-argument function.
 */
package app.inapp.testevent

internal object ActivityLaunchedLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventHelper trackActivityLaunchEvent(): " + "Activity Launched"
    }
}
