/*
 * Step from version 21 to 22. It adds four old-video and video-update columns to
 * download_course_content and assessment_id to temp_content. The NOT NULL columns get defaults of
 * -1 and 0, so existing rows satisfy them.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object DownloadContentColumnsMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `download_course_content` ADD COLUMN `old_video_id` TEXT DEFAULT null")
        db.execSQL("ALTER TABLE `download_course_content` ADD COLUMN `old_video_url` TEXT DEFAULT null")
        db.execSQL("ALTER TABLE `download_course_content` ADD COLUMN `old_video_type_id` INTEGER NOT NULL DEFAULT -1")
        db.execSQL("ALTER TABLE `download_course_content` ADD COLUMN `video_updated_at` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `temp_content` ADD COLUMN `assessment_id` TEXT DEFAULT null")
    }
}
