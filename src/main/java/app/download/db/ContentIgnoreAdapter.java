/*
 * Supplies Room's insertion adapter with an INSERT OR IGNORE statement for
 * download_secondary_course_content and fills its fourteen placeholders from a
 * DownloadSecondaryCourseContentEntity. The adapter compiles createQuery once per acquired
 * statement and calls bind for each entity. A row that breaks a table constraint is therefore
 * skipped by SQLite, and the row already stored stays as it was.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.downloads.model.DownloadSecondaryCourseContentEntity;

/**
 * This class handles the insert-or-ignore operations
 * for content rows in the table.
 *
 * */
public final class ContentIgnoreAdapter extends androidx.room.EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // The column list and the ? positions are matched by index in bind, so adding, removing or
        // reordering a column here needs the same change there.
        return "INSERT OR IGNORE INTO `download_secondary_course_content` (`content_id`,`course_id`,`language_id`,`element_content_type`,`content_title`,`content_url`,`assigned_lesson_id`,`parent_id`,`sub_parent_id`,`analytics_data_type`,`download_status`,`download_percent`,`file_path`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The bindings are the same as in ContentReplaceAdapter. contentName goes to content_title and
     * filePath to file_path, and null strings bind NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Any object other than this entity type makes the cast throw ClassCastException before
        // anything is bound.
        DownloadSecondaryCourseContentEntity value = (DownloadSecondaryCourseContentEntity) entity;
        stmt.bindLong(1, value.getContentId());
        stmt.bindLong(2, value.getCourseId());
        stmt.bindLong(3, value.getLanguageId());
        stmt.bindLong(4, value.getElementContentType());
        if (value.getContentName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getContentName());
        }

        if (value.getContentUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getContentUrl());
        }

        stmt.bindLong(7, value.getAssignedLessonId());
        stmt.bindLong(8, value.getParentId());
        stmt.bindLong(9, value.getSubParentId());
        stmt.bindLong(10, value.getAnalyticsDataType());
        stmt.bindLong(11, value.getDownloadStatus());
        stmt.bindLong(12, value.getDownloadPercent());

        if (value.getFilePath() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getFilePath());
        }
        // Index 14 is the last placeholder, so every position from 1 to 14 gets a value on each
        // call and none keeps a value from the previous entity.
        stmt.bindLong(14, value.getUpdatedAt());
    }

    public ContentIgnoreAdapter(RoomDatabase database, int kind) {
        super(database);
    }
}
