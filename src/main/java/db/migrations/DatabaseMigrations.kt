/*
 * Holds Room Migration objects for versions 13 to 24, along with the shared SQL helpers that the
 * step objects call through with(DatabaseMigrations). Each Migration passes one step object to
 * runMigrationAction, which runs it in a single transaction. The 13-to-18 steps nest: each start
 * version runs the same tail of helpers, namely addMediaIdColumns, then createTables, then
 * addUpdatedAtColumn. Lower versions run extra statements ahead of that tail.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each Migration(from, to) maps one start version to its steps. Versions 13 to 17 jump
 * straight to 18, each running only the part of the 13-to-18 chain it still lacks. From 18 on,
 * each action moves up one version.
 */
object DatabaseMigrations {
    /**
     * Version 13 lacks everything, so this step creates video_watch_table, adds the time and
     * language columns, then runs the full helper tail.
     */
    val MIGRATION_13_18 = object : Migration(13, 18) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(VideoWatchColumnsMigration)
    }

    /**
     * Version 14 already has video_watch_table and the time columns, so only language_id and the
     * helper tail run.
     */
    val MIGRATION_14_18 = object : Migration(14, 18) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(VideoWatchLanguageMigration)
    }

    /**
     * Version 15 needs only the helper tail: media_id columns, course tables, updated_at.
     */
    val MIGRATION_15_18 = object : Migration(15, 18) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(FullMigrationChain)
    }

    val MIGRATION_16_18 = object : Migration(16, 18) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(CourseColumnsMigrationChain)
    }

    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(UpdatedAtMigration)
    }

    /**
     * From here each Migration covers exactly one version step, so Room chains them. For example,
     * version 20 reaches 24 through 20_21, 21_22, 22_23 and 23_24.
     */
    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(SecondaryContentMigration)
    }

    val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(TrackableColumnMigration)
    }

    val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(TotalWatchTimeMigration)
    }

    val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(DownloadContentColumnsMigration)
    }

    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(DrmLicenceMigration)
    }

    val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) = database.runMigrationAction(OfflineCentreMigration)
    }

    // The columns may already exist, so failures are ignored
    fun SupportSQLiteDatabase.addMediaIdColumns() {
        // Both ALTERs share one runCatching block. If the first throws, the second is skipped, and
        // the exception is dropped so the helper tail goes on to createTables.
        runCatching {
            execSQL("ALTER TABLE `temp_content` ADD COLUMN `media_id` TEXT")
            execSQL("ALTER TABLE `offline_content` ADD COLUMN `media_id` TEXT")
        }
    }

    /**
     * IF NOT EXISTS lets every 13-to-17 path call this, even when a table is already there. A
     * table that already exists is left unchanged. The download_course_content table created here
     * already has media_id but not updated_at, which addUpdatedAtColumn adds next.
     */
    fun SupportSQLiteDatabase.createTables() {
        execSQL("CREATE TABLE IF NOT EXISTS `course_language` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        execSQL("CREATE TABLE IF NOT EXISTS `download_course_content` (`content_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `text_upload_url` TEXT DEFAULT null, `name` TEXT NOT NULL, `test_series_id` INTEGER NOT NULL DEFAULT 0, `number_of_questions` INTEGER NOT NULL DEFAULT 0, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `coming_soon` INTEGER NOT NULL DEFAULT 0, `duration` REAL NOT NULL DEFAULT 0, `zip_updated_at` INTEGER NOT NULL DEFAULT 0, `video_type_id` INTEGER NOT NULL DEFAULT 0, `start_date` TEXT, `video_id` TEXT, `embed_code` TEXT, `s3_url` TEXT, `uuid` TEXT, `drm_provider` TEXT, `drm_licence` TEXT, `is_drm_enabled` INTEGER NOT NULL DEFAULT 0, `snippet_status` INTEGER NOT NULL DEFAULT 0, `resource_status` INTEGER NOT NULL DEFAULT 0, `crux_status` INTEGER NOT NULL DEFAULT 0, `ppt_status` INTEGER NOT NULL DEFAULT 0, `quiz_status` INTEGER NOT NULL DEFAULT 0, `s3_enabled` INTEGER NOT NULL DEFAULT 0, `test_id` INTEGER NOT NULL, `date` TEXT, `total_time` INTEGER NOT NULL DEFAULT 0, `watched_time` INTEGER NOT NULL DEFAULT 0, `download_status` INTEGER NOT NULL DEFAULT 0, `download_percentage` INTEGER NOT NULL DEFAULT 0, `course_id` INTEGER NOT NULL, `downloaded_date` INTEGER NOT NULL DEFAULT 0, `level` INTEGER NOT NULL, `download_count` INTEGER NOT NULL, `media_id` TEXT, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`))")
        execSQL("CREATE TABLE IF NOT EXISTS `My_library_sub_model` (`course_type_id` INTEGER NOT NULL, `course_type_name` TEXT NOT NULL, `course_display_name` TEXT NOT NULL, `position` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`course_type_id`))")
        execSQL("CREATE TABLE IF NOT EXISTS `My_library_course_model` (`course_id` INTEGER NOT NULL, `course_title` TEXT NOT NULL, `thumbnail` TEXT DEFAULT null, `slug` TEXT DEFAULT null, `lanugage_id` INTEGER NOT NULL, `referenceCount` INTEGER NOT NULL DEFAULT 0, `paymentType` INTEGER NOT NULL DEFAULT 0, `orderCourseType` INTEGER NOT NULL DEFAULT 0, `totalEmi` INTEGER NOT NULL DEFAULT 0, `totalPaidEmi` INTEGER NOT NULL DEFAULT 0, `validityDate` TEXT, `validityDaysLeft` INTEGER NOT NULL DEFAULT 0, `courseRemovalDays` INTEGER NOT NULL DEFAULT 0, `validityMsg` TEXT, `freeCourse` INTEGER NOT NULL DEFAULT 0, `validFromPurchase` INTEGER NOT NULL DEFAULT 0, `batchDateMessage` TEXT, `parentCourseTypeId` INTEGER NOT NULL DEFAULT -1, `courseCat` TEXT NOT NULL, `folderName` TEXT, `courseTypeId` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT -1, `selected_language_id` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`course_id`))")
    }

    fun SupportSQLiteDatabase.addUpdatedAtColumn() {
        // SQLite requires a NOT NULL column added by ALTER to have a default. The current time is
        // written into the statement as a literal. For example, a migration run at 1700000000000
        // gives every existing row, and every later insert that omits the column, that value. This
        // ALTER is not wrapped in runCatching, so an error here propagates.
        execSQL("ALTER TABLE `download_course_content` ADD COLUMN `updated_at` INTEGER NOT NULL DEFAULT ${System.currentTimeMillis()}")
    }

    /**
     * Runs one step as a single transaction, so its statements either all commit or all roll back.
     */
    fun SupportSQLiteDatabase.runMigrationAction(action: (SupportSQLiteDatabase) -> Unit) {
        beginTransaction()
        try {
            action(this)
            // This is reached only if action returned normally. If action threw, endTransaction
            // rolls back and the exception propagates.
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
