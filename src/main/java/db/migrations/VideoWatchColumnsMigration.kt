/*
 * Migration for version 13 databases. It creates video_watch_table, then adds total_time and
 * watched_time to both temp_content and offline_content. Those columns default to 0, so existing
 * rows stay valid under NOT NULL.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object VideoWatchColumnsMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_watch_table` (`course_id` INTEGER NOT NULL, `course_type` TEXT, `course_type_id` INTEGER NOT NULL, `video_watch_time` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `video_id` TEXT, `video_total_time` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `lesson_name` TEXT, `video_type_id` INTEGER NOT NULL, PRIMARY KEY(`course_id`, `lesson_id`))")
        db.execSQL("ALTER TABLE `temp_content` ADD COLUMN `total_time` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `temp_content` ADD COLUMN `watched_time` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `offline_content` ADD COLUMN `total_time` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `offline_content` ADD COLUMN `watched_time` INTEGER NOT NULL DEFAULT 0")
        // language_id is added by ALTER because the CREATE statement above does not declare it. A
        // table that already existed therefore gets the column too.
        db.execSQL("ALTER TABLE `video_watch_table` ADD COLUMN `language_id` INTEGER NOT NULL DEFAULT 0")
        // The same helper tail as FullMigrationChain then finishes the climb to 18.
        with(DatabaseMigrations) {
            db.addMediaIdColumns()
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
