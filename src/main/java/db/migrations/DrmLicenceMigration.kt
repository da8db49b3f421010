/*
 * Step from 22 to 23. It creates drm_video_licence, where one licence row is kept per course,
 * provider and url.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object DrmLicenceMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `drm_video_licence` (`course_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `url` TEXT NOT NULL, `licence` TEXT NOT NULL, PRIMARY KEY(`course_id`, `provider`, `url`))")
    }
}
