/*
 * Supplies the trackInstallOrUpdate log prefix with no value appended.
 */
package app.tracking

internal class InstallMessage(private val handler: AttributeHandler): Function0<String> {
    override fun invoke(): String {
        return "Core_DataTrackingHandler trackInstallOrUpdate() : "
    }
}
