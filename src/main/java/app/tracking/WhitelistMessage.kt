/*
 * Builds a log line saying the named event was not tracked because it is not whitelisted.
 */
package app.tracking

internal class WhitelistMessage(private val handler: AttributeHandler, private val eventName: String): Function0<String> {
    override fun invoke(): String {
        return "Core_DataTrackingHandler trackWhitelistedEventIfRequired() : Cannot track event ${eventName}, not whitelisted."
    }
}
