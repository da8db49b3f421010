/*
 * Supplies the trackEvent log prefix with no value appended.
 */
package app.tracking

internal class TrackEventMessage(private val handler: AttributeHandler): Function0<String> {
    override fun invoke(): String {
        return "Core_DataTrackingHandler trackEvent() : "
    }
}
