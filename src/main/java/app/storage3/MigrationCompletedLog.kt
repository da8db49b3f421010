/*
 * Returns on invoke() a constant message stating that the triggered-campaign path migration
 * completed.
 */
package app.storage3

internal class MigrationCompletedLog(private val handler: DatabaseMigrationHandler) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : migration completed"
    }
}
