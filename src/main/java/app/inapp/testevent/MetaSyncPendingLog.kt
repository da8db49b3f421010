/*
 * Supplies a fixed meta-sync-pending log message lazily; invoke returns the same text every call.
 */
package app.inapp.testevent

internal object MetaSyncPendingLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_TestInAppEventHelper trackActivityLaunchEvent(): " + "Meta sync is pending, Updating Test InAppCache"
    }
}
