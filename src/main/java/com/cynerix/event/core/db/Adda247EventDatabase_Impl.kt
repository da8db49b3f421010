/*
 * Implements the abstract Event database on the Room runtime: createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the single Event table, then
 * hands it to the configured SQLite helper factory. The invalidation tracker watches only Event,
 * and clearAllTables empties that table inside one transaction. eventDao lazily builds one
 * EventDao_Impl and caches it in _eventDao, so later calls reuse it. onOpen stores the database
 * and starts the invalidation tracker before user callbacks run. No type converters,
 * auto-migration specs or auto-migrations are declared.
 */
package com.cynerix.event.core.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.EventDao
import dao.EventDao_Impl
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class Adda247EventDatabase_Impl : Adda247EventDatabase() {
  /**
   * Volatile so the unlocked read in eventDao sees a fully built instance; stays null until the
   * first eventDao call.
   */
  @Volatile
  @JvmField
  var _eventDao: EventDao_Impl? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) sets schema version 1; the identity hash passed after the delegate is the one
    // written into room_master_table on creation, so Room can compare it with the stored value
    // when opening.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row; the other four columns
        // are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT, `event_values` TEXT, `event_g_time` TEXT, `event_l_time` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so running creation again overwrites the stored
        // hash instead of adding a duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d1722a43854b0dc459c9fc764d998c4')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Event`")
        // mCallbacks may be null when no callbacks were registered, so this loop and those in
        // onCreate and onOpen are guarded.
        val _callbacks: List<Callback>? = this@Adda247EventDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = this@Adda247EventDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and the tracker initialized before callbacks run, so callbacks
        // already see a usable instance.
        this@Adda247EventDatabase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = this@Adda247EventDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after any migration; this schema declares no full-text tables, as the empty shadow
        // table map in createInvalidationTracker shows.
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // id is INTEGER, not null, primary key position 1; the other columns are TEXT, nullable,
        // position 0 meaning not part of the key.
        val _columnsEvent: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("event_name", TableInfo.Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("event_values", TableInfo.Column("event_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("event_g_time", TableInfo.Column("event_g_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("event_l_time", TableInfo.Column("event_l_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEvent: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEvent: TableInfo = TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(db, "Event")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // lists the expected and found layouts side by side.
        if (!_infoEvent.equals(_existingEvent)) {
          return RoomOpenHelper.ValidationResult(false, "Event(com.cynerix.event.core.db.entity.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4d1722a43854b0dc459c9fc764d998c4", "b1f840ca60b72cf6cc2db1bd7682da28")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
    // Event is the only observed table, with no shadow tables and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Event")
  }

  public override fun clearAllTables() {
    val _db = super.openHelper.writableDatabase
    // Only rows are deleted; the table and room_master_table stay. runInTransaction makes the
    // DELETE commit or roll back as one step.
    super.runInTransaction { _db.execSQL("DELETE FROM `Event`") }
  }

  protected override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
    // EventDao maps to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(EventDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Fast path returns the cached DAO without locking; only the first calls take the lock.
   */
  public override fun eventDao(): EventDao {
    val _current: EventDao_Impl? = _eventDao
    if (_current != null) {
      return _current
    }
    return synchronized(this) {
      // Re-read under the lock because another thread may have set the field after the unlocked
      // check, which keeps it to one EventDao_Impl.
      var _dao: EventDao_Impl? = _eventDao
      if (_dao == null) {
        _dao = EventDao_Impl(this)
        _eventDao = _dao
      }
      _dao
    }
  }
}
