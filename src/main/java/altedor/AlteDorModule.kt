package altedor

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import database.DatabaseAdapter
import model.ModuleInfo
import modules.ModuleContract
import query.QueryParams
import schema.TriggeredCampaignPathsColumns
import app.storage3.DatabaseMigrationHandler
import app.storage3.MigrationCompletedLog
import app.storage3.MigrationLog
import app.storage3.MigrationStartLog

/**
 * The  [AlteDorModule] class is a module that handles the setup and migration of
 * data when the SDK moves from unencrypted to encrypted storage.
 *
 * This class ensures that-  the data in the 'TRIGGERED_CAMPAIGN_PATHS' table is correctly
 * migrated from unencrypted to encrypted storage.
 * It manages data migration while preserving the integrity of trigger campaign information.
 */
internal class AlteDorModule : ModuleContract {

    /**
     * Getter for the module information.
     *
     * @return List of [ModuleInfo] objects containing information about the current module.
     */
    override val moduleInfo: List<ModuleInfo>
        get() = listOf(ModuleInfo("trigger-evaluator", "1.3.0", true))

    /**
     * Handles the migration of data from unencrypted to encrypted storage.
     * Copies every stored triggered campaign path into the encrypted database.
     *
     * @param context Application context.
     */
    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        // Declared outside the try so that finally can close it, whether the query succeeded,
        // threw or returned null.
        var cursor: Cursor? = null
        val migrationHelper = DatabaseMigrationHandler(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        try {
            encryptedSdkInstance.logger.log(message = MigrationStartLog(migrationHelper))

            cursor = unencryptedDbAdapter.query(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(TriggeredCampaignPathsColumns.columns, null)
            )

            // moveToFirst() returns false for an empty table, so nothing is inserted. A null
            // cursor takes the same path through the safe call.
            if (cursor?.moveToFirst() == true) {
                do {
                    // Each row is read with the unencrypted storage's mapping and converted with
                    // the encrypted storage's, then inserted one row at a time.
                    val entity = migrationHelper.unencryptedStorage.toTriggerCampaignEntity(cursor)
                    val values = migrationHelper.encryptedStorage.toContentValues(entity)
                    migrationHelper.encryptedDbAdapter.insert("TRIGGERED_CAMPAIGN_PATHS", values)
                } while (cursor.moveToNext())
            }

            encryptedSdkInstance.logger.log(message = MigrationCompletedLog(migrationHelper))
        } catch (e: Throwable) {
            // Catching Throwable means no failure, not even an Error, leaves this method. The copy
            // stops at the failing row, and the completed log is not written.
            encryptedSdkInstance.logger.log(
                logLevel = 1,
                throwable = e,
                message = MigrationLog(migrationHelper)
            )
        } finally {
            // Runs on both success and failure. The safe call covers a failure that happened
            // before the query returned a cursor.
            cursor?.close()
        }
    }
}
