/*
 * Migration for version 14 databases. It adds language_id to video_watch_table, defaulting to 0,
 * then runs the shared helper tail.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object VideoWatchLanguageMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `video_watch_table` ADD COLUMN `language_id` INTEGER NOT NULL DEFAULT 0")
        with(DatabaseMigrations) {
            db.addMediaIdColumns()
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
