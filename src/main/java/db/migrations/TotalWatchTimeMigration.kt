/*
 * Step from 20 to 21. It creates total_watch_time with an autoincrementing id, so a lesson can
 * have several rows, each with its own synced flag.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object TotalWatchTimeMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `total_watch_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `course_id` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `total_watch_time` INTEGER NOT NULL DEFAULT 0, `video_id` TEXT NOT NULL DEFAULT '', `synced` INTEGER NOT NULL DEFAULT 0)")
    }
}
