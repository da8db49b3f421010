package db.migrations

import app.db.SqliteDatabase

object OfflineCentreMigration : (SqliteDatabase) -> Unit {
    override fun invoke(db: SqliteDatabase) {
        // Steps for 23 to 24. Existing courses get -1 for offlineCentreId.
        db.execSQL("ALTER TABLE `My_library_course_model` ADD COLUMN `offlineCentreId` INTEGER NOT NULL DEFAULT -1")
    }
}
