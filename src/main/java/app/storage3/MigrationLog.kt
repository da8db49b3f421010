/*
 * Returns on invoke() a constant string: the migration handler's label and method prefix alone.
 */
package app.storage3

internal class MigrationLog(private val handler: DatabaseMigrationHandler) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : "
    }
}
