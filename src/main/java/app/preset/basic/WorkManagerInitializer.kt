/*
 * Builds the WorkManager object graph and holds static helpers for a messages database.
 * createWorkManager takes the executor and clock values from the configuration and builds a Room
 * WorkDatabase with its migration chain. It then creates the trackers, the processor and the
 * schedulers over that database and hands them all to ChronometerFormats, an order each later
 * object depends on. hasColumn and hasInAppsTable query SQLite metadata of an already open
 * database and close their cursors on every path.
 */
package app.preset.basic

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.work.impl.WorkDatabase
import androidx.room.RoomDatabase
import androidx.room.Room
import codec.Factory
import codec.Serializer
import com.moengage.core.internal.model.SdkInstance
import executor.WorkTaskExecutor
import trackers.Trackers
import workconfig.Bools
import java.util.concurrent.ExecutorService

object WorkManagerInitializer {
        @JvmStatic
        fun createWorkManager(
            context: Context,
            configuration: androidx.work.a_2,
        ): ChronometerFormats {
            val backgroundExecutor: ExecutorService = configuration.b
            val taskExecutor = WorkTaskExecutor(backgroundExecutor)
            val contextLocal = context.applicationContext
            val queryExecutor = taskExecutor.serialTaskExecutor
            val useTestConfig = context.resources.getBoolean(Bools.workmanager_test_configuration)
            val forceStopRunnableClock = configuration.c
            var builder: RoomDatabase.Builder<WorkDatabase>
            // When the test configuration resource is set, the builder gets a null name and
            // useTestDefaults is turned on. Otherwise the database is a file named
            // androidx.work.workdb, opened through the ContentTab helper factory.
            if (useTestConfig) {
                builder = RoomDatabase.Builder(contextLocal, WorkDatabase::class.java, null)
                builder.useTestDefaults = true
            } else {
                val name = "androidx.work.workdb"
                builder = Room.databaseBuilder(contextLocal, WorkDatabase::class.java, name)
                builder.helperFactory = ContentTab(contextLocal)
            }
            builder.queryExecutor = queryExecutor
            builder.callbacks.add(BaseFragment2(forceStopRunnableClock))
            // The chain covers version 1 up to 15. Steps 2 to 3, 5 to 6 and 10 to 11 use
            // VersionRangeMigration built with the context, and the others are prebuilt instances
            // or ContextWorkMigration.
            builder.addMigration(WorkMigration1To2.migration1To2)
            builder.addMigration(
                VersionRangeMigration(
                    contextLocal,
                    2,
                    3,
                ),
            )
            builder.addMigration(WorkMigration3To4.migration3To4)
            builder.addMigration(WorkMigration4To5.migration4To5)
            builder.addMigration(VersionRangeMigration(contextLocal, 5, 6))
            builder.addMigration(WorkMigration6To7.migration6To7)
            builder.addMigration(WorkMigration7To8.migration7To8)
            builder.addMigration(WorkMigration8To9.migration8To9)
            builder.addMigration(ContextWorkMigration(contextLocal))
            builder.addMigration(VersionRangeMigration(contextLocal, 10, 11))
            builder.addMigration(WorkMigration11To12.migration11To12)
            builder.addMigration(WorkMigration12To13.migration12To13)
            builder.addMigration(WorkMigration13To14.migration13To14)
            builder.addMigration(WorkMigration14To15.migration14To15)
            // These two flags are set after every migration is added, and they govern what build
            // does when no registered path covers a version jump.
            builder.migrationRequired = false
            builder.fallbackEnabled = true
            val workDatabase = builder.build() as WorkDatabase
            val tracker = Trackers(contextLocal, taskExecutor)
            val processor =
                Processor(context.applicationContext, configuration, taskExecutor, workDatabase)
            // EvaluationListenerRegistration is invoked like a function with the same context,
            // configuration, executor, database, tracker and processor, so the schedulers can use
            // the objects created above.
            val registry = EvaluationListenerRegistration
            val schedulers =
                registry(
                    context,
                    configuration,
                    taskExecutor,
                    workDatabase,
                    tracker,
                    processor,
                )
            return ChronometerFormats(
                context.applicationContext,
                configuration,
                taskExecutor,
                workDatabase,
                schedulers,
                processor,
                tracker,
            )
        }

        @JvmField
        @Volatile
        var sharedSerializer: Serializer? = null

        @JvmField
        @Volatile
        var sharedFactory: Factory? = null

        @JvmField
        var initCount = 0

        @JvmStatic
        fun decrementInitCount() {
            // The guard keeps the count from going below zero when decrement is called more often
            // than the count was raised.
            if (initCount > 0) {
                initCount--
            }
        }

        @JvmStatic
        fun hasColumn(sdkInstance: SdkInstance, db: SQLiteDatabase, colName: String): Boolean {
            sdkInstance.logger.log { "Checking for column $colName." }
            val cursor: Cursor? = db.rawQuery("PRAGMA table_info(MESSAGES)", null)
            val hasColName = ArrayList<String>()
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val indexName: Int = cursor.getColumnIndex("name")
                        if (indexName != -1) {
                            val currentColName: String = cursor.getString(indexName)
                            hasColName.add(currentColName)
                        }
                    } while (cursor.moveToNext())
                    // Example: with columns id and text, asking for text returns true; matching is
                    // case-sensitive because it uses List.contains.
                    return hasColName.contains(colName)
                }
                sdkInstance.logger.log { "Cursor is null, MESSAGES table probably doesn't exist." }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "Cannot get column names of MESSAGES table." }
                // After an error, the names read before the failure are still checked, so a
                // partial list can still yield true.
                return hasColName.contains(colName)
            } finally {
                cursor?.close()
            }
            return false
        }

        @JvmStatic
        fun hasInAppsTable(db: SQLiteDatabase): Boolean {
            var cursor: Cursor? = null
            try {
                // sqlite_master lists the schema's tables, so any row here means a table named
                // INAPPS exists. Query exceptions are not caught: they reach the caller after the
                // cursor, if one was opened, is closed.
                cursor = db.rawQuery(
                    "select DISTINCT tbl_name from sqlite_master where tbl_name = 'INAPPS'",
                    null,
                )
                if (cursor != null && cursor.count > 0) {
                    return true
                }
            } finally {
                cursor?.close()
            }
            return false
        }
}
