/*
 * Step from 23 to 24. It adds offlineCentreId to course rows, and existing rows get -1.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object OfflineCentreMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `My_library_course_model` ADD COLUMN `offlineCentreId` INTEGER NOT NULL DEFAULT -1")
    }
}
