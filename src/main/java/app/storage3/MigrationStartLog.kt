/*
 * Returns on invoke() a constant message announcing that triggered-campaign path data will be
 * migrated.
 */
package app.storage3

internal class MigrationStartLog(private val handler: DatabaseMigrationHandler) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : will migrate data"
    }
}
