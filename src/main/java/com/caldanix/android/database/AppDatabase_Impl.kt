/*
 * Backs a Room database of fourteen SQLite tables and hands out thirteen DAO implementations, each
 * of which runs its queries through this instance. Room calls createOpenHelper when the database
 * is built. Its delegate creates or drops the tables, checks the live schema against expected
 * column sets and, on open, stores the connection and starts the invalidation tracker. The tracker
 * watches the same fourteen table names, so observable queries rerun after writes to them. The
 * table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed must change in all
 * five.
 */
package com.caldanix.android.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.download.db.ActivityProgressStore
import app.download.db.CommonDownloadCourseContentDaoImpl
import app.download.db.ContentItemDao
import app.download.db.ContentProgressStore
import app.download.db.CourseContentDao_Impl
import app.download.db.CourseLanguageDao
import app.download.db.CourseLanguageDaoImpl
import app.download.db.CourseLastTrackDaoImpl
import app.download.db.DrmLicenceDao
import app.download.db.DrmLicenceDaoImpl
import app.download.db.LibraryDao
import app.download.db.MyLibraryDao
import app.download.db.MyLibraryDaoImpl
import app.download.db.OfflineContentDao
import app.download.db.OfflineContentDaoImpl
import app.download.db.PdfDetailDaoImpl
import app.download.db.RecentCoursesDao
import app.download.db.RecentCoursesDaoImpl
import app.download.db.StatusDao
import app.download.db.SecondaryContentDaoImpl
import app.download.db.TempContentDao
import app.download.db.TempContentDaoImpl
import app.download.db.VideoWatchDao
import app.download.db.VideoWatchDaoImpl
import app.download.db.WatchTimeDao
import app.download.db.WatchTimeDaoImpl
import java.util.Collections

/**
 * Concrete database class that Room instantiates by name. Every DAO accessor below is served from
 * a lazily built field, so a DAO object is constructed only the first time its accessor is called,
 * and never if it is not used.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls to
   * contentDao still produce a single TempContentDaoImpl. That object then lives as long as this
   * database object and receives it to prepare its statements.
   */
  private val _contentDao: Lazy<TempContentDao> = lazy {
    TempContentDaoImpl(this)
  }

  /**
   * Holds the SecondaryContentDaoImpl that noteDao returns, typed as ActivityProgressStore. Field
   * names and types do not line up here, so find a DAO through its accessor rather than its field
   * name.
   */
  private val _activityDao: Lazy<ActivityProgressStore> = lazy {
    SecondaryContentDaoImpl(this)
  }

  /**
   * Holds the WatchTimeDaoImpl behind videoDao. It is built on first access and bound to this
   * database.
   */
  private val _watchDao: Lazy<WatchTimeDao> = lazy {
    WatchTimeDaoImpl(this)
  }

  /**
   * Holds the VideoWatchDaoImpl that progressDao returns. Like the others, it is created at most
   * once per database instance.
   */
  private val _videoDao: Lazy<VideoWatchDao> = lazy {
    VideoWatchDaoImpl(this)
  }

  /**
   * Holds the RecentCoursesDaoImpl behind courseDao. It is given this database so its queries and
   * transactions go through the same connection pool.
   */
  private val _courseContentDao: Lazy<RecentCoursesDao> = lazy {
    RecentCoursesDaoImpl(this)
  }

  /**
   * Holds the MyLibraryDaoImpl that accountDao returns, typed as LibraryDao.
   */
  private val _accountDao: Lazy<LibraryDao> = lazy {
    MyLibraryDaoImpl(this)
  }

  /**
   * Holds the CourseContentDao_Impl that topicDao returns, typed as ContentProgressStore.
   */
  private val _categoryProgressStore: Lazy<ContentProgressStore> = lazy {
    CourseContentDao_Impl(this)
  }

  /**
   * Holds the CourseLastTrackDaoImpl that subjectDao returns, typed as ContentItemDao.
   */
  private val _courseDao: Lazy<ContentItemDao> = lazy {
    CourseLastTrackDaoImpl(this)
  }

  /**
   * Holds the CommonDownloadCourseContentDaoImpl that settingsDao returns, typed as MyLibraryDao.
   */
  private val _libraryDao: Lazy<MyLibraryDao> = lazy {
    CommonDownloadCourseContentDaoImpl(this)
  }

  /**
   * Holds the CourseLanguageDaoImpl that chapterDao returns.
   */
  private val _courseDownloadDao: Lazy<CourseLanguageDao> = lazy {
    CourseLanguageDaoImpl(this)
  }

  /**
   * Holds the PdfDetailDaoImpl that historyDao returns, typed as StatusDao.
   */
  private val _courseLanguageDao: Lazy<StatusDao> = lazy {
    PdfDetailDaoImpl(this)
  }

  /**
   * Holds the OfflineContentDaoImpl that bookmarkDao returns, despite the field's name.
   */
  private val _databaseScope: Lazy<OfflineContentDao> = lazy {
    OfflineContentDaoImpl(this)
  }

  /**
   * Holds the DrmLicenceDaoImpl that quizDao returns.
   */
  private val _liveDao: Lazy<DrmLicenceDao> = lazy {
    DrmLicenceDaoImpl(this)
  }

  /**
   * Room calls this once while initializing the database to learn which tables observers may
   * watch. A table left out of the list would not trigger refreshes of observable queries that
   * read it.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty, so no table is tracked under another table's name.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Stays empty because the database declares no views; a view would map to the set of tables it
    // reads.
    val viewTables = mutableMapOf<String, Set<String>>()
    // The names must be tables that exist, because the tracker installs its change triggers on
    // them by name when an observer is added. The list covers the same fourteen tables as
    // createAllTables.
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "course_last_track",
      "temp_content",
      "offline_content",
      "api_cache",
      "recent_courses",
      "video_watch_table",
      "course_language",
      "download_course_content",
      "My_library_sub_model",
      "My_library_course_model",
      "download_secondary_course_content",
      "pdf_detail",
      "total_watch_time",
      "drm_video_licence"
    )
  }

  // Empties every table in one transaction, as Room's generated code does.
  override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every row and vacuuming can take long enough to stall the UI.
    super.assertNotMainThread()
    // The connection is fetched before the try so the finally block can run the checkpoint and
    // VACUUM on it even when a DELETE throws.
    val db = super.openHelper.writableDatabase
    try {
      // Goes through RoomDatabase rather than the raw connection, so the invalidation tracker is
      // brought up to date and observers hear about the deletes when the transaction ends.
      super.beginTransaction()
      // No table declares a foreign key, so the order of these DELETEs does not decide whether any
      // of them succeeds. They follow the same order as the table list used elsewhere.
      db.execSQL("DELETE FROM `course_last_track`")
      db.execSQL("DELETE FROM `temp_content`")
      db.execSQL("DELETE FROM `offline_content`")
      db.execSQL("DELETE FROM `api_cache`")
      db.execSQL("DELETE FROM `recent_courses`")
      db.execSQL("DELETE FROM `video_watch_table`")
      db.execSQL("DELETE FROM `course_language`")
      db.execSQL("DELETE FROM `download_course_content`")
      db.execSQL("DELETE FROM `My_library_sub_model`")
      db.execSQL("DELETE FROM `My_library_course_model`")
      db.execSQL("DELETE FROM `download_secondary_course_content`")
      db.execSQL("DELETE FROM `pdf_detail`")
      db.execSQL("DELETE FROM `total_watch_time`")
      db.execSQL("DELETE FROM `drm_video_licence`")
      // Without this mark, endTransaction rolls back every DELETE above. A failure partway, for
      // example on the eighth table, therefore leaves all fourteen tables unchanged.
      super.setTransactionSuccessful()
    } finally {
      // Runs even after an exception, so the transaction is never left open on this connection.
      super.endTransaction()
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open. When it runs, it rebuilds the file and releases the pages freed by the
      // deletes.
      if (!db.inTransaction()) db.execSQL("VACUUM")
    }
  }

  /**
   * Room calls this once while the database is built. The returned helper opens the file only when
   * a connection is first requested, and that is when the delegate callbacks below run.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 24 is the schema version handed to the delegate. When the stored version differs, Room
    // applies migrations from the builder. With none that fit, it either drops and recreates the
    // tables through the methods below (if destructive fallback is allowed) or refuses to open.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(24) {
      // Runs for a new file before onCreate, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table already present is left as it
      // is.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Each definition must agree with the TableInfo built in onValidateSchema, including NOT
        // NULL flags, primary key order and default text, or the next validation reports a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_last_track` (`course_id` INTEGER NOT NULL, `folder_position` INTEGER NOT NULL, `sub_folder_position` INTEGER NOT NULL, `content_position` INTEGER NOT NULL, PRIMARY KEY(`course_id`))")
        // content_id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite assigns the next id
        // when none is supplied and does not hand out the ids of deleted rows again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `temp_content` (`content_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `ref_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `video_type_id` INTEGER NOT NULL, `text_upload_url` TEXT, `video_id` TEXT, `s3_enabled` INTEGER NOT NULL, `s3_url` TEXT, `media_id` TEXT, `embed_code` TEXT, `vdo_status` INTEGER NOT NULL, `vdo_percentage` INTEGER NOT NULL, `snippet_status` INTEGER NOT NULL, `crux_status` INTEGER NOT NULL, `ppt_status` INTEGER NOT NULL, `quiz_status` INTEGER NOT NULL, `resource_status` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_drm_enabled` INTEGER NOT NULL, `uuid` TEXT, `drmLicense` TEXT, `drm_provider` TEXT, `number_of_questions` INTEGER NOT NULL, `duration` REAL NOT NULL, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `zip_updated_at` INTEGER NOT NULL, `start_date` TEXT, `test_series_id` INTEGER NOT NULL, `test_id` INTEGER NOT NULL, `comingSoon` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `watched_time` INTEGER NOT NULL, `assessment_id` TEXT)")
        // Same columns as temp_content, minus parent_id, level, is_new and assessment_id, plus
        // course_id. Here content_id is a plain primary key, so callers supply it and a duplicate
        // id conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_content` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `ref_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `video_type_id` INTEGER NOT NULL, `text_upload_url` TEXT, `video_id` TEXT, `s3_enabled` INTEGER NOT NULL, `s3_url` TEXT, `media_id` TEXT, `embed_code` TEXT, `vdo_status` INTEGER NOT NULL, `vdo_percentage` INTEGER NOT NULL, `snippet_status` INTEGER NOT NULL, `crux_status` INTEGER NOT NULL, `ppt_status` INTEGER NOT NULL, `quiz_status` INTEGER NOT NULL, `resource_status` INTEGER NOT NULL, `is_drm_enabled` INTEGER NOT NULL, `uuid` TEXT, `drmLicense` TEXT, `drm_provider` TEXT, `number_of_questions` INTEGER NOT NULL, `duration` REAL NOT NULL, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `zip_updated_at` INTEGER NOT NULL, `start_date` TEXT, `test_series_id` INTEGER NOT NULL, `test_id` INTEGER NOT NULL, `comingSoon` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `watched_time` INTEGER NOT NULL, PRIMARY KEY(`content_id`))")
        // One cached row per api_tag; lastRefreshTime is required while response may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `api_cache` (`api_tag` TEXT NOT NULL, `response` TEXT, `lastRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`api_tag`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_courses` (`course_id` INTEGER NOT NULL, `date` INTEGER, PRIMARY KEY(`course_id`))")
        // Composite key, so one row exists per course_id and lesson_id pair. For example, course 5
        // with lessons 1 and 2 gives two rows, while a second insert of course 5, lesson 1
        // conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_watch_table` (`course_id` INTEGER NOT NULL, `course_type` TEXT, `course_type_id` INTEGER NOT NULL, `video_watch_time` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `video_id` TEXT, `video_total_time` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `lesson_name` TEXT, `video_type_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `trackable` INTEGER, PRIMARY KEY(`course_id`, `lesson_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_language` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Many columns carry DEFAULT clauses so rows inserted without them still satisfy NOT NULL.
        // The three-part key lets content_id 7 appear as both element type 1 and element type 2 in
        // course 3, while a second row with content_id 7, element type 1 and course 3 conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_course_content` (`content_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `text_upload_url` TEXT DEFAULT null, `name` TEXT NOT NULL, `test_series_id` INTEGER NOT NULL DEFAULT 0, `number_of_questions` INTEGER NOT NULL DEFAULT 0, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `coming_soon` INTEGER NOT NULL DEFAULT 0, `duration` REAL NOT NULL DEFAULT 0, `zip_updated_at` INTEGER NOT NULL DEFAULT 0, `video_type_id` INTEGER NOT NULL DEFAULT 0, `start_date` TEXT, `video_id` TEXT, `embed_code` TEXT, `s3_url` TEXT, `uuid` TEXT, `drm_provider` TEXT, `drm_licence` TEXT, `is_drm_enabled` INTEGER NOT NULL DEFAULT 0, `snippet_status` INTEGER NOT NULL DEFAULT 0, `resource_status` INTEGER NOT NULL DEFAULT 0, `crux_status` INTEGER NOT NULL DEFAULT 0, `ppt_status` INTEGER NOT NULL DEFAULT 0, `quiz_status` INTEGER NOT NULL DEFAULT 0, `s3_enabled` INTEGER NOT NULL DEFAULT 0, `test_id` INTEGER NOT NULL, `date` TEXT, `total_time` INTEGER NOT NULL DEFAULT 0, `watched_time` INTEGER NOT NULL DEFAULT 0, `download_status` INTEGER NOT NULL DEFAULT 0, `download_percentage` INTEGER NOT NULL DEFAULT 0, `course_id` INTEGER NOT NULL, `downloaded_date` INTEGER NOT NULL, `level` INTEGER NOT NULL, `download_count` INTEGER NOT NULL, `media_id` TEXT, `updated_at` INTEGER NOT NULL, `old_video_id` TEXT, `old_video_url` TEXT, `old_video_type_id` INTEGER NOT NULL, `video_updated_at` INTEGER NOT NULL, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`))")
        // position defaults to -1 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `My_library_sub_model` (`course_type_id` INTEGER NOT NULL, `course_type_name` TEXT NOT NULL, `course_display_name` TEXT NOT NULL, `position` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`course_type_id`))")
        // lanugage_id is the column name as written, and the validation below expects exactly that
        // spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `My_library_course_model` (`course_id` INTEGER NOT NULL, `course_title` TEXT NOT NULL, `thumbnail` TEXT DEFAULT null, `slug` TEXT DEFAULT null, `lanugage_id` INTEGER NOT NULL, `referenceCount` INTEGER NOT NULL DEFAULT 0, `paymentType` INTEGER NOT NULL DEFAULT 0, `orderCourseType` INTEGER NOT NULL DEFAULT 0, `totalEmi` INTEGER NOT NULL DEFAULT 0, `totalPaidEmi` INTEGER NOT NULL DEFAULT 0, `validityDate` TEXT, `validityDaysLeft` INTEGER NOT NULL DEFAULT 0, `courseRemovalDays` INTEGER NOT NULL DEFAULT 0, `validityMsg` TEXT, `freeCourse` INTEGER NOT NULL DEFAULT 0, `validFromPurchase` INTEGER NOT NULL DEFAULT 0, `batchDateMessage` TEXT, `parentCourseTypeId` INTEGER NOT NULL DEFAULT -1, `courseCat` TEXT NOT NULL, `folderName` TEXT, `courseTypeId` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT -1, `selected_language_id` INTEGER NOT NULL DEFAULT -1, `offlineCentreId` INTEGER NOT NULL, PRIMARY KEY(`course_id`))")
        // Keyed on four columns, so the same content in two languages is stored as two separate
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_secondary_course_content` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `content_title` TEXT, `content_url` TEXT NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `sub_parent_id` INTEGER NOT NULL, `analytics_data_type` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_percent` INTEGER NOT NULL, `file_path` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`, `language_id`))")
        // Shares the four-column key of download_secondary_course_content and adds only a page
        // number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_detail` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `current_page_number` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`, `language_id`))")
        // The id autoincrements; total_watch_time and synced default to 0 and video_id to the
        // empty string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `total_watch_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `course_id` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `total_watch_time` INTEGER NOT NULL DEFAULT 0, `video_id` TEXT NOT NULL DEFAULT '', `synced` INTEGER NOT NULL DEFAULT 0)")
        // licence sits outside the key, so a second row with the same course_id, provider and url
        // conflicts rather than adding another licence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `drm_video_licence` (`course_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `licence` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`course_id`, `provider`, `url`))")
        // Room's bookkeeping table, whose single row (id 42) stores the schema identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps that one row current. On later opens, RoomOpenHelper compares
        // the stored hash with the first hash passed to its constructor below and refuses to open
        // if they differ.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e81bdca3b9f6aa4d1e29369055e7dab')")
      }

      // Used only for destructive migrations. It removes the fourteen data tables but leaves
      // room_master_table, whose row createAllTables then overwrites.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS lets the drop succeed on a file where some tables were never created.
        db.execSQL("DROP TABLE IF EXISTS `course_last_track`")
        db.execSQL("DROP TABLE IF EXISTS `temp_content`")
        db.execSQL("DROP TABLE IF EXISTS `offline_content`")
        db.execSQL("DROP TABLE IF EXISTS `api_cache`")
        db.execSQL("DROP TABLE IF EXISTS `recent_courses`")
        db.execSQL("DROP TABLE IF EXISTS `video_watch_table`")
        db.execSQL("DROP TABLE IF EXISTS `course_language`")
        db.execSQL("DROP TABLE IF EXISTS `download_course_content`")
        db.execSQL("DROP TABLE IF EXISTS `My_library_sub_model`")
        db.execSQL("DROP TABLE IF EXISTS `My_library_course_model`")
        db.execSQL("DROP TABLE IF EXISTS `download_secondary_course_content`")
        db.execSQL("DROP TABLE IF EXISTS `pdf_detail`")
        db.execSQL("DROP TABLE IF EXISTS `total_watch_time`")
        db.execSQL("DROP TABLE IF EXISTS `drm_video_licence`")
        // Tells callbacks registered on the builder that data was discarded. mCallbacks is null
        // when none were added, so each callback loop in this delegate checks it first.
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onDestructiveMigration(db)
          }
        }
      }

      // Runs once, after createAllTables, for a newly created file, letting registered callbacks
      // seed rows into the empty tables.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open connection on RoomDatabase before anything else, so work started by the
        // tracker or by callbacks finds it.
        mDatabase = db
        // Prepares the tracker's bookkeeping on this connection. It has to follow the assignment
        // above and precede the callbacks, so writes those callbacks make are tracked.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Removes any FTS synchronization triggers left in the file once a migration finishes; no
      // table in this schema is an FTS table.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Compares each entity's expected schema with the table found in the database.
      override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // Each table block builds the expected TableInfo, reads the live one from SQLite, and
        // returns at the first mismatch, so tables later in the order are not examined after a
        // failure. Each map is created with the table's column count, four here.
        val _columnsCourseLastTrack: HashMap<String, TableInfo.Column> = HashMap(4)
        // Column arguments are: name, declared type, not-null flag, position in the primary key,
        // default SQL text, and origin. Position is 0 for non-key columns and otherwise the
        // 1-based order in the PRIMARY KEY clause. course_id is the sole key column, so its
        // position is 1.
        _columnsCourseLastTrack.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseLastTrack.put("folder_position", TableInfo.Column("folder_position",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseLastTrack.put("sub_folder_position", TableInfo.Column("sub_folder_position",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseLastTrack.put("content_position", TableInfo.Column("content_position",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // An empty set records that the table declares no foreign keys.
        val _foreignKeysCourseLastTrack: HashSet<TableInfo.ForeignKey> = HashSet(0)
        // An empty index set means an index created on this table outside the schema would make
        // the comparison fail.
        val _indicesCourseLastTrack: HashSet<TableInfo.Index> = HashSet(0)
        // The expected description carries the table name exactly as written in the DDL.
        val _infoCourseLastTrack: TableInfo = TableInfo("course_last_track", _columnsCourseLastTrack,
            _foreignKeysCourseLastTrack, _indicesCourseLastTrack)
        val _existingCourseLastTrack: TableInfo = TableInfo.read(db, "course_last_track")
        // Equality compares the column maps, foreign keys and indices. Column types are compared
        // by their SQLite affinity rather than by exact spelling.
        if (!_infoCourseLastTrack.equals(_existingCourseLastTrack)) {
          // The message names the table and the entity class and prints both descriptions. When
          // opening fails, comparing the Expected and Found parts shows which column differs.
          return ValidationResult(false, "course_last_track(com.caldanix.android.database.entity.CourseLastTrack).\n"
                  + " Expected:\n" + _infoCourseLastTrack + "\n"
                  + " Found:\n" + _existingCourseLastTrack)
        }
        // Forty entries, one for each column of temp_content.
        val _columnsTempContent: HashMap<String, TableInfo.Column> = HashMap(40)
        // Key position 1 even though the DDL adds AUTOINCREMENT; TableInfo treats content_id as an
        // ordinary one-column primary key.
        _columnsTempContent.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("ref_id", TableInfo.Column("ref_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // A false not-null flag mirrors a TEXT column declared without NOT NULL, so the matching
        // entity field must be nullable; changing only one side breaks validation.
        _columnsTempContent.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("content_type", TableInfo.Column("content_type", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("video_type_id", TableInfo.Column("video_type_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("text_upload_url", TableInfo.Column("text_upload_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("video_id", TableInfo.Column("video_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("s3_enabled", TableInfo.Column("s3_enabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("s3_url", TableInfo.Column("s3_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("media_id", TableInfo.Column("media_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("embed_code", TableInfo.Column("embed_code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("vdo_status", TableInfo.Column("vdo_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("vdo_percentage", TableInfo.Column("vdo_percentage", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("snippet_status", TableInfo.Column("snippet_status", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("crux_status", TableInfo.Column("crux_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("ppt_status", TableInfo.Column("ppt_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("quiz_status", TableInfo.Column("quiz_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("resource_status", TableInfo.Column("resource_status", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("is_new", TableInfo.Column("is_new", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("is_drm_enabled", TableInfo.Column("is_drm_enabled", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("drmLicense", TableInfo.Column("drmLicense", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("drm_provider", TableInfo.Column("drm_provider", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("number_of_questions", TableInfo.Column("number_of_questions",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // duration is stored with REAL affinity, so the entity field needs a floating-point type.
        _columnsTempContent.put("duration", TableInfo.Column("duration", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("test_status", TableInfo.Column("test_status", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("sf_json", TableInfo.Column("sf_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("v2_json", TableInfo.Column("v2_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("zip_updated_at", TableInfo.Column("zip_updated_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("start_date", TableInfo.Column("start_date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("test_series_id", TableInfo.Column("test_series_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("test_id", TableInfo.Column("test_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("comingSoon", TableInfo.Column("comingSoon", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("total_time", TableInfo.Column("total_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTempContent.put("watched_time", TableInfo.Column("watched_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // assessment_id exists only in temp_content, which is why offline_content has three fewer
        // columns than the forty here, once its extra course_id is counted.
        _columnsTempContent.put("assessment_id", TableInfo.Column("assessment_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTempContent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTempContent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTempContent: TableInfo = TableInfo("temp_content", _columnsTempContent,
            _foreignKeysTempContent, _indicesTempContent)
        val _existingTempContent: TableInfo = TableInfo.read(db, "temp_content")
        if (!_infoTempContent.equals(_existingTempContent)) {
          return ValidationResult(false, "temp_content(com.caldanix.android.database.entity.TempContent).\n"
                  + " Expected:\n" + _infoTempContent + "\n"
                  + " Found:\n" + _existingTempContent)
        }
        // Thirty-seven entries, worked out as 40 from temp_content, minus 4 dropped columns, plus
        // course_id.
        val _columnsOfflineContent: HashMap<String, TableInfo.Column> = HashMap(37)
        // Key position 1 with no AUTOINCREMENT in the DDL, so the content id always comes from the
        // caller.
        _columnsOfflineContent.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("ref_id", TableInfo.Column("ref_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("content_type", TableInfo.Column("content_type", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("video_type_id", TableInfo.Column("video_type_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("text_upload_url", TableInfo.Column("text_upload_url", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("video_id", TableInfo.Column("video_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("s3_enabled", TableInfo.Column("s3_enabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("s3_url", TableInfo.Column("s3_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("media_id", TableInfo.Column("media_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("embed_code", TableInfo.Column("embed_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("vdo_status", TableInfo.Column("vdo_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("vdo_percentage", TableInfo.Column("vdo_percentage", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("snippet_status", TableInfo.Column("snippet_status", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("crux_status", TableInfo.Column("crux_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("ppt_status", TableInfo.Column("ppt_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("quiz_status", TableInfo.Column("quiz_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("resource_status", TableInfo.Column("resource_status", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("is_drm_enabled", TableInfo.Column("is_drm_enabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("drmLicense", TableInfo.Column("drmLicense", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("drm_provider", TableInfo.Column("drm_provider", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("number_of_questions", TableInfo.Column("number_of_questions",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("duration", TableInfo.Column("duration", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("test_status", TableInfo.Column("test_status", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("sf_json", TableInfo.Column("sf_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("v2_json", TableInfo.Column("v2_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("zip_updated_at", TableInfo.Column("zip_updated_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("start_date", TableInfo.Column("start_date", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("test_series_id", TableInfo.Column("test_series_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("test_id", TableInfo.Column("test_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("comingSoon", TableInfo.Column("comingSoon", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("total_time", TableInfo.Column("total_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContent.put("watched_time", TableInfo.Column("watched_time", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineContent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOfflineContent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoOfflineContent: TableInfo = TableInfo("offline_content", _columnsOfflineContent,
            _foreignKeysOfflineContent, _indicesOfflineContent)
        val _existingOfflineContent: TableInfo = TableInfo.read(db, "offline_content")
        if (!_infoOfflineContent.equals(_existingOfflineContent)) {
          return ValidationResult(false, "offline_content(com.caldanix.android.database.entity.OfflineContent).\n"
                  + " Expected:\n" + _infoOfflineContent + "\n"
                  + " Found:\n" + _existingOfflineContent)
        }
        // api_tag is a TEXT primary key, so each tag maps to at most one stored response.
        val _columnsApiCache: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsApiCache.put("api_tag", TableInfo.Column("api_tag", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsApiCache.put("response", TableInfo.Column("response", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsApiCache.put("lastRefreshTime", TableInfo.Column("lastRefreshTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysApiCache: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesApiCache: HashSet<TableInfo.Index> = HashSet(0)
        val _infoApiCache: TableInfo = TableInfo("api_cache", _columnsApiCache, _foreignKeysApiCache,
            _indicesApiCache)
        val _existingApiCache: TableInfo = TableInfo.read(db, "api_cache")
        if (!_infoApiCache.equals(_existingApiCache)) {
          return ValidationResult(false, "api_cache(com.caldanix.android.database.entity.ApiCache).\n"
                  + " Expected:\n" + _infoApiCache + "\n"
                  + " Found:\n" + _existingApiCache)
        }
        // course_id alone is the key, so each course appears once; date is the only nullable
        // column.
        val _columnsRecentCourses: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsRecentCourses.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentCourses.put("date", TableInfo.Column("date", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentCourses: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRecentCourses: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRecentCourses: TableInfo = TableInfo("recent_courses", _columnsRecentCourses,
            _foreignKeysRecentCourses, _indicesRecentCourses)
        val _existingRecentCourses: TableInfo = TableInfo.read(db, "recent_courses")
        if (!_infoRecentCourses.equals(_existingRecentCourses)) {
          return ValidationResult(false, "recent_courses(com.caldanix.android.database.entity.RecentCourse).\n"
                  + " Expected:\n" + _infoRecentCourses + "\n"
                  + " Found:\n" + _existingRecentCourses)
        }
        // Fourteen columns with a two-column key.
        val _columnsVideoWatchTable: HashMap<String, TableInfo.Column> = HashMap(14)
        _columnsVideoWatchTable.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("course_type", TableInfo.Column("course_type", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("course_type_id", TableInfo.Column("course_type_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("video_watch_time", TableInfo.Column("video_watch_time",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // lesson_id is second in the key after course_id at position 1, matching PRIMARY
        // KEY(course_id, lesson_id).
        _columnsVideoWatchTable.put("lesson_id", TableInfo.Column("lesson_id", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("video_id", TableInfo.Column("video_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("video_total_time", TableInfo.Column("video_total_time",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("lesson_name", TableInfo.Column("lesson_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("video_type_id", TableInfo.Column("video_type_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoWatchTable.put("language_id", TableInfo.Column("language_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // trackable is a nullable INTEGER, unlike the other integer columns in this table, so its
        // entity field must accept null.
        _columnsVideoWatchTable.put("trackable", TableInfo.Column("trackable", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoWatchTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesVideoWatchTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoVideoWatchTable: TableInfo = TableInfo("video_watch_table", _columnsVideoWatchTable,
            _foreignKeysVideoWatchTable, _indicesVideoWatchTable)
        val _existingVideoWatchTable: TableInfo = TableInfo.read(db, "video_watch_table")
        if (!_infoVideoWatchTable.equals(_existingVideoWatchTable)) {
          return ValidationResult(false, "video_watch_table(com.caldanix.android.database.entity.VideoWatchData).\n"
                  + " Expected:\n" + _infoVideoWatchTable + "\n"
                  + " Found:\n" + _existingVideoWatchTable)
        }
        // Both columns are required, and id alone is the key.
        val _columnsCourseLanguage: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsCourseLanguage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseLanguage.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseLanguage: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCourseLanguage: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCourseLanguage: TableInfo = TableInfo("course_language", _columnsCourseLanguage,
            _foreignKeysCourseLanguage, _indicesCourseLanguage)
        val _existingCourseLanguage: TableInfo = TableInfo.read(db, "course_language")
        if (!_infoCourseLanguage.equals(_existingCourseLanguage)) {
          return ValidationResult(false, "course_language(com.caldanix.android.database.entity.CourseLanguageEntity).\n"
                  + " Expected:\n" + _infoCourseLanguage + "\n"
                  + " Found:\n" + _existingCourseLanguage)
        }
        // Forty-six columns keyed on content_id, element_content_type and course_id.
        val _columnsDownloadCourseContent: HashMap<String, TableInfo.Column> = HashMap(46)
        _columnsDownloadCourseContent.put("content_id", TableInfo.Column("content_id", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("language_id", TableInfo.Column("language_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Key positions follow the PRIMARY KEY clause, not column order. element_content_type is
        // the fourth column yet second in the key, and course_id, listed much later, is third.
        _columnsDownloadCourseContent.put("element_content_type", TableInfo.Column("element_content_type",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The string null is the default expression written as DEFAULT null in the DDL. Passing a
        // Kotlin null instead would mean the column has no default at all.
        _columnsDownloadCourseContent.put("text_upload_url", TableInfo.Column("text_upload_url",
            "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Defaults are compared as SQL text, so the 0 here has to correspond to DEFAULT 0 in
        // createAllTables.
        _columnsDownloadCourseContent.put("test_series_id", TableInfo.Column("test_series_id",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("number_of_questions", TableInfo.Column("number_of_questions",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("test_status", TableInfo.Column("test_status", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("sf_json", TableInfo.Column("sf_json", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("v2_json", TableInfo.Column("v2_json", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("coming_soon", TableInfo.Column("coming_soon", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("duration", TableInfo.Column("duration", "REAL", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("zip_updated_at", TableInfo.Column("zip_updated_at",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("video_type_id", TableInfo.Column("video_type_id",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("start_date", TableInfo.Column("start_date", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("video_id", TableInfo.Column("video_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("embed_code", TableInfo.Column("embed_code", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("s3_url", TableInfo.Column("s3_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("drm_provider", TableInfo.Column("drm_provider", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("drm_licence", TableInfo.Column("drm_licence", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("is_drm_enabled", TableInfo.Column("is_drm_enabled",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("snippet_status", TableInfo.Column("snippet_status",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("resource_status", TableInfo.Column("resource_status",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("crux_status", TableInfo.Column("crux_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("ppt_status", TableInfo.Column("ppt_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("quiz_status", TableInfo.Column("quiz_status", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("s3_enabled", TableInfo.Column("s3_enabled", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // test_id is NOT NULL with no default, so every insert must supply it, unlike the
        // defaulted test_series_id.
        _columnsDownloadCourseContent.put("test_id", TableInfo.Column("test_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("date", TableInfo.Column("date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("total_time", TableInfo.Column("total_time", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("watched_time", TableInfo.Column("watched_time", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("download_status", TableInfo.Column("download_status",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("download_percentage", TableInfo.Column("download_percentage",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // course_id, declared near the end of the table, is third in the key.
        _columnsDownloadCourseContent.put("course_id", TableInfo.Column("course_id", "INTEGER", true,
            3, null, TableInfo.CREATED_FROM_ENTITY))
        // downloaded_date, level, download_count, updated_at, old_video_type_id and
        // video_updated_at are required integers without defaults, so inserts must supply each of
        // them.
        _columnsDownloadCourseContent.put("downloaded_date", TableInfo.Column("downloaded_date",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("download_count", TableInfo.Column("download_count",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("media_id", TableInfo.Column("media_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("updated_at", TableInfo.Column("updated_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The old_video columns may be null, while their type id next to them is required.
        _columnsDownloadCourseContent.put("old_video_id", TableInfo.Column("old_video_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("old_video_url", TableInfo.Column("old_video_url", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("old_video_type_id", TableInfo.Column("old_video_type_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCourseContent.put("video_updated_at", TableInfo.Column("video_updated_at",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadCourseContent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDownloadCourseContent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDownloadCourseContent: TableInfo = TableInfo("download_course_content",
            _columnsDownloadCourseContent, _foreignKeysDownloadCourseContent,
            _indicesDownloadCourseContent)
        val _existingDownloadCourseContent: TableInfo = TableInfo.read(db, "download_course_content")
        if (!_infoDownloadCourseContent.equals(_existingDownloadCourseContent)) {
          return ValidationResult(false, "download_course_content(com.caldanix.android.database.entity.DownloadCourseContentEntity).\n"
                  + " Expected:\n" + _infoDownloadCourseContent + "\n"
                  + " Found:\n" + _existingDownloadCourseContent)
        }
        // Four columns keyed on course_type_id; both name columns are required text.
        val _columnsMyLibrarySubModel: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsMyLibrarySubModel.put("course_type_id", TableInfo.Column("course_type_id", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibrarySubModel.put("course_type_name", TableInfo.Column("course_type_name",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibrarySubModel.put("course_display_name", TableInfo.Column("course_display_name",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // position defaults to -1 in both library tables.
        _columnsMyLibrarySubModel.put("position", TableInfo.Column("position", "INTEGER", true, 0,
            "-1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyLibrarySubModel: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMyLibrarySubModel: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMyLibrarySubModel: TableInfo = TableInfo("My_library_sub_model",
            _columnsMyLibrarySubModel, _foreignKeysMyLibrarySubModel, _indicesMyLibrarySubModel)
        val _existingMyLibrarySubModel: TableInfo = TableInfo.read(db, "My_library_sub_model")
        if (!_infoMyLibrarySubModel.equals(_existingMyLibrarySubModel)) {
          return ValidationResult(false, "My_library_sub_model(com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity).\n"
                  + " Expected:\n" + _infoMyLibrarySubModel + "\n"
                  + " Found:\n" + _existingMyLibrarySubModel)
        }
        // Twenty-four columns keyed on course_id. Renaming an entity field must keep the column
        // name lanugage_id, or this check fails.
        val _columnsMyLibraryCourseModel: HashMap<String, TableInfo.Column> = HashMap(24)
        _columnsMyLibraryCourseModel.put("course_id", TableInfo.Column("course_id", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("course_title", TableInfo.Column("course_title", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // thumbnail and slug are nullable and carry the default expression null.
        _columnsMyLibraryCourseModel.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0,
            "null", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("slug", TableInfo.Column("slug", "TEXT", false, 0, "null",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("lanugage_id", TableInfo.Column("lanugage_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("referenceCount", TableInfo.Column("referenceCount",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("paymentType", TableInfo.Column("paymentType", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("orderCourseType", TableInfo.Column("orderCourseType",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("totalEmi", TableInfo.Column("totalEmi", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("totalPaidEmi", TableInfo.Column("totalPaidEmi", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("validityDate", TableInfo.Column("validityDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("validityDaysLeft", TableInfo.Column("validityDaysLeft",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("courseRemovalDays", TableInfo.Column("courseRemovalDays",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("validityMsg", TableInfo.Column("validityMsg", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("freeCourse", TableInfo.Column("freeCourse", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("validFromPurchase", TableInfo.Column("validFromPurchase",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("batchDateMessage", TableInfo.Column("batchDateMessage",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // parentCourseTypeId, position and selected_language_id default to -1, while the other
        // defaulted integer columns in this table default to 0.
        _columnsMyLibraryCourseModel.put("parentCourseTypeId", TableInfo.Column("parentCourseTypeId",
            "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("courseCat", TableInfo.Column("courseCat", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("folderName", TableInfo.Column("folderName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("courseTypeId", TableInfo.Column("courseTypeId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("position", TableInfo.Column("position", "INTEGER", true, 0,
            "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLibraryCourseModel.put("selected_language_id", TableInfo.Column("selected_language_id",
            "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        // offlineCentreId, courseTypeId, courseCat, course_title and lanugage_id have no default,
        // so inserts must provide them.
        _columnsMyLibraryCourseModel.put("offlineCentreId", TableInfo.Column("offlineCentreId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyLibraryCourseModel: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMyLibraryCourseModel: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMyLibraryCourseModel: TableInfo = TableInfo("My_library_course_model",
            _columnsMyLibraryCourseModel, _foreignKeysMyLibraryCourseModel,
            _indicesMyLibraryCourseModel)
        val _existingMyLibraryCourseModel: TableInfo = TableInfo.read(db, "My_library_course_model")
        if (!_infoMyLibraryCourseModel.equals(_existingMyLibraryCourseModel)) {
          return ValidationResult(false, "My_library_course_model(com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity).\n"
                  + " Expected:\n" + _infoMyLibraryCourseModel + "\n"
                  + " Found:\n" + _existingMyLibraryCourseModel)
        }
        // Fourteen columns with a four-column key.
        val _columnsDownloadSecondaryCourseContent: HashMap<String, TableInfo.Column> = HashMap(14)
        _columnsDownloadSecondaryCourseContent.put("content_id", TableInfo.Column("content_id",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Key positions follow the PRIMARY KEY order: content_id 1, element_content_type 2,
        // course_id 3, language_id 4. The table itself lists course_id and language_id before
        // element_content_type.
        _columnsDownloadSecondaryCourseContent.put("course_id", TableInfo.Column("course_id",
            "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("language_id", TableInfo.Column("language_id",
            "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("element_content_type", TableInfo.Column("element_content_type",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("content_title", TableInfo.Column("content_title",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // content_url is required, while content_title and file_path may be null.
        _columnsDownloadSecondaryCourseContent.put("content_url", TableInfo.Column("content_url",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("parent_id", TableInfo.Column("parent_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("sub_parent_id", TableInfo.Column("sub_parent_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("analytics_data_type", TableInfo.Column("analytics_data_type",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("download_status", TableInfo.Column("download_status",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("download_percent", TableInfo.Column("download_percent",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("file_path", TableInfo.Column("file_path", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadSecondaryCourseContent.put("updated_at", TableInfo.Column("updated_at",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadSecondaryCourseContent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDownloadSecondaryCourseContent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDownloadSecondaryCourseContent: TableInfo =
            TableInfo("download_secondary_course_content", _columnsDownloadSecondaryCourseContent,
            _foreignKeysDownloadSecondaryCourseContent, _indicesDownloadSecondaryCourseContent)
        val _existingDownloadSecondaryCourseContent: TableInfo =
            TableInfo.read(db, "download_secondary_course_content")
        if (!_infoDownloadSecondaryCourseContent.equals(_existingDownloadSecondaryCourseContent)) {
          return ValidationResult(false, "download_secondary_course_content(com.caldanix.android.database.entity.DownloadSecondaryCourseContentEntity).\n"
                  + " Expected:\n" + _infoDownloadSecondaryCourseContent + "\n"
                  + " Found:\n" + _existingDownloadSecondaryCourseContent)
        }
        // Same four-column key as download_secondary_course_content, with only current_page_number
        // beyond it.
        val _columnsPdfDetail: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsPdfDetail.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPdfDetail.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPdfDetail.put("language_id", TableInfo.Column("language_id", "INTEGER", true, 4, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPdfDetail.put("element_content_type", TableInfo.Column("element_content_type",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // current_page_number defaults to 0, so a row inserted without it starts at page 0.
        _columnsPdfDetail.put("current_page_number", TableInfo.Column("current_page_number",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPdfDetail: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPdfDetail: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPdfDetail: TableInfo = TableInfo("pdf_detail", _columnsPdfDetail,
            _foreignKeysPdfDetail, _indicesPdfDetail)
        val _existingPdfDetail: TableInfo = TableInfo.read(db, "pdf_detail")
        if (!_infoPdfDetail.equals(_existingPdfDetail)) {
          return ValidationResult(false, "pdf_detail(com.caldanix.android.database.entity.PDFDetailEntity).\n"
                  + " Expected:\n" + _infoPdfDetail + "\n"
                  + " Found:\n" + _existingPdfDetail)
        }
        // id is the only key, so the table can hold several rows for the same course_id and
        // lesson_id pair.
        val _columnsTotalWatchTime: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsTotalWatchTime.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("assigned_lesson_id", TableInfo.Column("assigned_lesson_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("content_type", TableInfo.Column("content_type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("lesson_id", TableInfo.Column("lesson_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("total_watch_time", TableInfo.Column("total_watch_time", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The default text includes the quote characters exactly as the DDL writes DEFAULT ''.
        _columnsTotalWatchTime.put("video_id", TableInfo.Column("video_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTotalWatchTime.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTotalWatchTime: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTotalWatchTime: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTotalWatchTime: TableInfo = TableInfo("total_watch_time", _columnsTotalWatchTime,
            _foreignKeysTotalWatchTime, _indicesTotalWatchTime)
        val _existingTotalWatchTime: TableInfo = TableInfo.read(db, "total_watch_time")
        if (!_infoTotalWatchTime.equals(_existingTotalWatchTime)) {
          return ValidationResult(false, "total_watch_time(com.caldanix.android.database.entity.TotalWatchTimeEntity).\n"
                  + " Expected:\n" + _infoTotalWatchTime + "\n"
                  + " Found:\n" + _existingTotalWatchTime)
        }
        // Four columns; the key is course_id, provider and url, in that order.
        val _columnsDrmVideoLicence: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsDrmVideoLicence.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrmVideoLicence.put("provider", TableInfo.Column("provider", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrmVideoLicence.put("licence", TableInfo.Column("licence", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // url is the last column but third in the key, while licence sits outside it.
        _columnsDrmVideoLicence.put("url", TableInfo.Column("url", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDrmVideoLicence: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDrmVideoLicence: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDrmVideoLicence: TableInfo = TableInfo("drm_video_licence", _columnsDrmVideoLicence,
            _foreignKeysDrmVideoLicence, _indicesDrmVideoLicence)
        val _existingDrmVideoLicence: TableInfo = TableInfo.read(db, "drm_video_licence")
        if (!_infoDrmVideoLicence.equals(_existingDrmVideoLicence)) {
          return ValidationResult(false, "drm_video_licence(com.caldanix.android.database.entity.DrmVideoLicenceEntity).\n"
                  + " Expected:\n" + _infoDrmVideoLicence + "\n"
                  + " Found:\n" + _existingDrmVideoLicence)
        }
        // Reached only when all fourteen tables matched their expected descriptions.
        return ValidationResult(true, null)
      }
    }, "4e81bdca3b9f6aa4d1e29369055e7dab", "69edf969c26caba6c6f719cd8445a282")
    // The callback routes each open, create, upgrade and validation event to the RoomOpenHelper
    // above. A null config.name yields an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // outside this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No automatic migrations are declared, so schema upgrades depend on migrations added to the
   * builder or on destructive fallback.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = emptyList()

  /**
   * With no automatic migrations, there are no spec classes the builder has to provide.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * Maps each DAO interface to the type converter classes it needs. Room checks at build time that
   * converters added through addTypeConverter cover these lists.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _daoDependencies: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Every list is empty, so none of the thirteen DAOs needs a converter instance from the
    // builder.
    _daoDependencies.put(TempContentDao::class.java, Collections.emptyList())
    _daoDependencies.put(ActivityProgressStore::class.java, Collections.emptyList())
    _daoDependencies.put(WatchTimeDao::class.java, Collections.emptyList())
    _daoDependencies.put(VideoWatchDao::class.java, Collections.emptyList())
    _daoDependencies.put(RecentCoursesDao::class.java, Collections.emptyList())
    _daoDependencies.put(LibraryDao::class.java, Collections.emptyList())
    _daoDependencies.put(ContentProgressStore::class.java, Collections.emptyList())
    _daoDependencies.put(ContentItemDao::class.java, Collections.emptyList())
    _daoDependencies.put(MyLibraryDao::class.java, Collections.emptyList())
    _daoDependencies.put(CourseLanguageDao::class.java, Collections.emptyList())
    _daoDependencies.put(StatusDao::class.java, Collections.emptyList())
    _daoDependencies.put(OfflineContentDao::class.java, Collections.emptyList())
    _daoDependencies.put(DrmLicenceDao::class.java, Collections.emptyList())
    return _daoDependencies
  }

  /**
   * Each accessor reads its lazy field, so repeated calls on one database return the same DAO
   * object.
   */
  override fun contentDao(): TempContentDao = _contentDao.value

  override fun noteDao(): ActivityProgressStore = _activityDao.value

  override fun videoDao(): WatchTimeDao = _watchDao.value

  override fun progressDao(): VideoWatchDao = _videoDao.value

  override fun courseDao(): RecentCoursesDao = _courseContentDao.value

  override fun accountDao(): LibraryDao = _accountDao.value

  override fun topicDao(): ContentProgressStore = _categoryProgressStore.value

  /**
   * subjectDao hands out the CourseLastTrackDaoImpl, whose table course_last_track is keyed by
   * course_id alone.
   */
  override fun subjectDao(): ContentItemDao = _courseDao.value

  override fun settingsDao(): MyLibraryDao = _libraryDao.value

  override fun chapterDao(): CourseLanguageDao = _courseDownloadDao.value

  /**
   * historyDao hands out the PdfDetailDaoImpl built in _courseLanguageDao.
   */
  override fun historyDao(): StatusDao = _courseLanguageDao.value

  override fun bookmarkDao(): OfflineContentDao = _databaseScope.value

  override fun quizDao(): DrmLicenceDao = _liveDao.value

  public companion object {
    public const val VERSION: Int = 0
  }
}
