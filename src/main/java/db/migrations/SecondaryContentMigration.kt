/*
 * Step from 18 to 19. It creates download_secondary_course_content and pdf_detail, both keyed by
 * content, element type, course and language. Neither CREATE TABLE gives updated_at,
 * download_status or download_percent a default, so every insert must supply those values. In
 * pdf_detail, current_page_number starts at 0 when omitted.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object SecondaryContentMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_secondary_course_content` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `content_title` TEXT, `content_url` TEXT NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `sub_parent_id` INTEGER NOT NULL, `analytics_data_type` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_percent` INTEGER NOT NULL, `file_path` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`, `language_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_detail` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `element_content_type` INTEGER NOT NULL, `current_page_number` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`content_id`, `element_content_type`, `course_id`, `language_id`))")
    }
}
