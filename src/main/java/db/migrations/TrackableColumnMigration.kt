/*
 * Step from 19 to 20. It adds a nullable trackable column, and existing watch rows read null.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object TrackableColumnMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `video_watch_table` ADD COLUMN `trackable` INTEGER NULL DEFAULT null")
    }
}
