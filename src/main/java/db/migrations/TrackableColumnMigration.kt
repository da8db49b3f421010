package db.migrations

import app.db.SqliteDatabase

object TrackableColumnMigration : (SqliteDatabase) -> Unit {
    override fun invoke(db: SqliteDatabase) {
        // Steps for 19 to 20. Existing rows get null, not 0.
        db.execSQL("ALTER TABLE `video_watch_table` ADD COLUMN `trackable` INTEGER NULL DEFAULT null")
    }
}
