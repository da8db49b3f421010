/*
 * Implements SdkMigrator for the inbox. It reports one module entry, clears stored messages
 * through the per-instance repository cache, and copies message rows from an unencrypted database
 * into an encrypted one. Migration reads the MESSAGES table through the unencrypted adapter and
 * turns each row into an entity with the migration state's marshaller. Every entity that is not
 * null is inserted through the encrypted adapter. Both clearing and migration catch any Throwable
 * and log it at level 1, so failures are not passed to the caller.
 */
package inbox.core

import android.content.Context
import android.database.Cursor
import app.content.store.InboxMigrationState
import app.content.store.MigrationEndLog
import app.content.store.MigrationEntityLog
import app.content.store.MigrationErrorLog
import app.content.store.MigrationStartLog
import app.sdkdata.SdkMigrator
import com.moengage.core.internal.model.SdkInstance
import core.database.DatabaseAdapter
import core.database.model.QueryParams
import core.model.ModuleInfo
import marshalling.MessageBinding
import storage.contract.MessageTableContract

internal class InboxHandlerImpl : SdkMigrator {

    private val tag = "InboxCore_3.2.0_InboxHandlerImpl"

    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log(message = { "$tag clearData() : " })

            // Goes through the shared cache, so it clears the same delegate that the fetcher
            // reads, creating that delegate first if none exists yet.
            InboxInstanceCache.getInstance(context, sdkInstance).clearMessages()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = { "$tag clearData() : " })
        }
    }

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("inbox-core", "3.2.0"))
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        // Bundles both instances and adapters; its marshaller and encryptedDbAdapter are used in
        // the loop below.
        val migrationState = InboxMigrationState(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )

        // Declared outside the try so that finally can close it even when the query or a row
        // fails.
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log(message = MigrationStartLog(migrationState))

            val queryParams = QueryParams(MessageTableContract.PROJECTION, null)
            cursor = unencryptedDbAdapter.query("MESSAGES", queryParams)

            // A null cursor or an empty table skips the loop, so only the start and end messages
            // are logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val message = migrationState.marshaller.inboxEntityFromCursor(cursor)
                    // Rows for which the marshaller returns null are skipped and the loop moves on
                    // to the next row.
                    if (message != null) {
                        encryptedSdkInstance.logger.log(message = MigrationEntityLog(migrationState, message))

                        migrationState.encryptedDbAdapter.insert(
                            "MESSAGES",
                            MessageBinding(migrationState.context, encryptedSdkInstance)
                                .toContentValues(message)
                        )
                    }
                } while (cursor.moveToNext())
            }

            encryptedSdkInstance.logger.log(message = MigrationEndLog(migrationState))
        } catch (throwable: Throwable) {
            encryptedSdkInstance.logger.log(1, throwable, message = MigrationErrorLog(migrationState))
        } finally {
            cursor?.close()
        }
    }
}
