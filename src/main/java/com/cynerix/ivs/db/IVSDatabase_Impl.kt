/*
 * Implements the Room database declared by IVSDatabase: it creates and checks two SQLite tables of
 * buffer-log and latency rows, and lazily hands out one DAO instance of each kind. Room calls
 * createOpenHelper first. The returned helper runs createAllTables on a new file, onValidateSchema
 * after migrations, and onOpen whenever a connection is ready. onOpen stores that connection and
 * starts the invalidation tracker over both tables, and the DAOs later built from this object
 * share that helper and tracker.
 */
package com.cynerix.ivs.db

import app.database.BufferLogDao
import app.database.BufferLogDaoImpl
import app.database.PlayerLatencyDao
import app.database.PlayerLatencyDaoImpl
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

class IVSDatabase_Impl : IVSDatabase() {
    @Volatile
    @JvmField
    var bufferLogDao: BufferLogDaoImpl? = null

    /**
     * Cached DAO, read and published the same way as bufferLogDao.
     */
    @Volatile
    @JvmField
    var playerLatencyDao: PlayerLatencyDaoImpl? = null

    /**
     * Tracks writes to the two tables by name so that observers of either table hear about changed
     * rows; there are no shadow tables or views, hence the empty maps.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)

            return InvalidationTracker(this, shadowTablesMap, viewTables,
             "IvsBufferLogsEntity","IvsPlayerLatencyEntity")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(2) marks schema version 2. The first hash after the delegate is compared with
        // the hash stored in room_master_table; the second is an older-format hash that Room also
        // accepts.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // issueId uses AUTOINCREMENT, so SQLite records the highest id in sqlite_sequence
                // and never hands out a used id again, even after its row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `IvsBufferLogsEntity` (`issueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleId` TEXT, `internetBandwidth` TEXT, `downBandwidthInKbps` INTEGER, `upBandwidthInKbps` INTEGER, `currentQuality` TEXT, `timeStamp` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `IvsPlayerLatencyEntity` (`issueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleId` TEXT, `playerLatency` INTEGER, `classMinutesConsumed` INTEGER, `timeStamp` TEXT)")
                // room_master_table keeps a single row under a fixed id; INSERT OR REPLACE
                // overwrites it rather than adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash passed to RoomOpenHelper below, or the
                // stored schema is seen as different.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2c6efbe842ffb1fc57ca954582df3a0')")
            }

            // Used by destructive fallback: it drops only the two entity tables and leaves
            // room_master_table, then lets each registered callback react; mCallbacks may be null
            // when none were added.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `IvsBufferLogsEntity`")
                db.execSQL("DROP TABLE IF EXISTS `IvsPlayerLatencyEntity`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Must be set before internalInitInvalidationTracker, which works on this
                // connection, and before the callbacks run, so that they see an open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // Runs after any migration and turns on SQLite foreign-key enforcement for this
                // connection; neither table declares a foreign key.
                db.execSQL("PRAGMA foreign_keys = ON")
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file. The first mismatch returns false with an
            // Expected/Found message, and that makes Room refuse to open the database.
            override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
                val _columnsIvsBufferLogsEntity: MutableMap<String, Column> = HashMap<String, Column>(7)
                // Column arguments are the name, the SQL type, the not-null flag, the position in
                // the primary key (0 means not part of it) and the default value; issueId is the
                // only not-null, primary-key column.
                _columnsIvsBufferLogsEntity.put("issueId",
                        Column("issueId", "INTEGER", true, 1, null, 1))
                _columnsIvsBufferLogsEntity.put("scheduleId",
                        Column("scheduleId", "TEXT", false, 0, null, 1))
                _columnsIvsBufferLogsEntity.put("internetBandwidth",
                        Column("internetBandwidth", "TEXT", false, 0, null, 1))
                _columnsIvsBufferLogsEntity.put("downBandwidthInKbps",
                        Column("downBandwidthInKbps", "INTEGER", false, 0, null, 1))
                _columnsIvsBufferLogsEntity.put("upBandwidthInKbps",
                        Column("upBandwidthInKbps", "INTEGER", false, 0, null, 1))
                _columnsIvsBufferLogsEntity.put("currentQuality",
                        Column("currentQuality", "TEXT", false, 0, null, 1))
                _columnsIvsBufferLogsEntity.put("timeStamp",
                        Column("timeStamp", "TEXT", false, 0, null, 1))
                val _foreignKeysIvsBufferLogsEntity: MutableSet<ForeignKey> = HashSet<ForeignKey>(0)
                val _indicesIvsBufferLogsEntity: MutableSet<Index> = HashSet<Index>(0)
                val _infoIvsBufferLogsEntity: TableInfo = TableInfo("IvsBufferLogsEntity",
                        _columnsIvsBufferLogsEntity, _foreignKeysIvsBufferLogsEntity, _indicesIvsBufferLogsEntity)
                val _existingIvsBufferLogsEntity: TableInfo = TableInfo.read(db, "IvsBufferLogsEntity")
                // Any difference, such as a column added by hand or a changed type, fails
                // validation here before the second table is even read.
                if (!_infoIvsBufferLogsEntity.equals(_existingIvsBufferLogsEntity)) {
                    return ValidationResult(false,
                            "IvsBufferLogsEntity(com.cynerix.ivs.db.model.IvsBufferLogsEntity).\n"
                                    + " Expected:\n" + _infoIvsBufferLogsEntity + "\n"
                                    + " Found:\n" + _existingIvsBufferLogsEntity)
                }
                val _columnsIvsPlayerLatencyEntity: MutableMap<String, Column> = HashMap<String, Column>(5)
                _columnsIvsPlayerLatencyEntity.put("issueId",
                        Column("issueId", "INTEGER", true, 1, null, 1))
                _columnsIvsPlayerLatencyEntity.put("scheduleId",
                        Column("scheduleId", "TEXT", false, 0, null, 1))
                _columnsIvsPlayerLatencyEntity.put("playerLatency",
                        Column("playerLatency", "INTEGER", false, 0, null, 1))
                _columnsIvsPlayerLatencyEntity.put("classMinutesConsumed",
                        Column("classMinutesConsumed", "INTEGER", false, 0, null, 1))
                _columnsIvsPlayerLatencyEntity.put("timeStamp",
                        Column("timeStamp", "TEXT", false, 0, null, 1))
                val _foreignKeysIvsPlayerLatencyEntity: MutableSet<ForeignKey> = HashSet<ForeignKey>(0)
                val _indicesIvsPlayerLatencyEntity: MutableSet<Index> = HashSet<Index>(0)
                val _infoIvsPlayerLatencyEntity: TableInfo = TableInfo("IvsPlayerLatencyEntity",
                        _columnsIvsPlayerLatencyEntity, _foreignKeysIvsPlayerLatencyEntity,
                        _indicesIvsPlayerLatencyEntity)
                val _existingIvsPlayerLatencyEntity: TableInfo = TableInfo.read(db,
                        "IvsPlayerLatencyEntity")
                // The same comparison for the latency table, reached only when the buffer table
                // matched.
                if (!_infoIvsPlayerLatencyEntity.equals(_existingIvsPlayerLatencyEntity)) {
                    return ValidationResult(false,
                            ("IvsPlayerLatencyEntity(com.cynerix.ivs.db.model.IvsPlayerLatencyEntity).\n"
                                    + " Expected:\n" + _infoIvsPlayerLatencyEntity + "\n" + " Found:\n" + _existingIvsPlayerLatencyEntity))
                }
                return ValidationResult(true, null)
            }
        }, "d2c6efbe842ffb1fc57ca954582df3a0", "dc4b5670bb19c13beafab98d2253f239")
        // The two false flags keep the file in the normal database directory and forbid dropping
        // data to recover from corruption.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No automatic migrations are supplied, so reaching version 2 from an older file depends on
     * the migrations or fallback set in the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Both deletes run in one transaction, so the tables are emptied together or not at all. The
     * issueId counters are not reset: if the highest id was 57, the next row inserted still gets
     * 58.
     */
    override fun clearAllTables() {
        val _db = super.openHelper.writableDatabase
        super.runInTransaction {
            _db.execSQL("DELETE FROM `IvsBufferLogsEntity`")
            _db.execSQL("DELETE FROM `IvsPlayerLatencyEntity`")
        }
    }

    /**
     * Each DAO maps to an empty list, telling Room that neither one needs a type-converter
     * instance.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(BufferLogDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PlayerLatencyDao::class.java,
                Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking: the first read skips the lock once the DAO exists, and the check is
     * repeated inside the lock. If threads A and B both see null, A creates the instance, then B
     * finds it non-null inside the lock and returns the same object.
     */
    override fun getBufferLogDao(): BufferLogDao {
        if (bufferLogDao != null) {
            return bufferLogDao!!
        } else {
            return synchronized(this) {
                if(bufferLogDao == null) {
                    bufferLogDao = BufferLogDaoImpl(this)
                }
                bufferLogDao!!
            }
        }
    }

    /**
     * Uses the same lazy, single-instance scheme as getBufferLogDao and locks on this database
     * object as well.
     */
    override fun getPlayerLatencyDao(): PlayerLatencyDao {
        if (playerLatencyDao != null) {
            return playerLatencyDao!!
        } else {
            return synchronized(this) {
                if(playerLatencyDao == null) {
                    playerLatencyDao = PlayerLatencyDaoImpl(this)
                }
                playerLatencyDao!!
            }
        }
    }
}
