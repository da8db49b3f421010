package app.download.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.downloads.model.DownloadSecondaryContentEntity;

/**
 * This class handles the insert-or-ignore operations
 * for content rows in the table.
 *
 * */
public final class ContentIgnoreAdapter extends androidx.room.EntityInsertionAdapter {

    /**
     * On a conflict the existing row is kept and the incoming one is dropped. The column order
     * must match bind().
     */
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `download_secondary_course_content` (`content_id`,`course_id`,`language_id`,`element_content_type`,`content_title`,`content_url`,`assigned_lesson_id`,`parent_id`,`sub_parent_id`,`analytics_data_type`,`download_status`,`download_percent`,`file_path`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The bindings are the same as in ContentReplaceAdapter. contentName goes to content_title and
     * fileUrl to file_path, and null strings bind NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        DownloadSecondaryContentEntity value = (DownloadSecondaryContentEntity) entity;
        stmt.bindLong(1, value.contentId);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.languageId);
        stmt.bindLong(4, value.elementContentType);
        if (value.contentName == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.contentName);
        }

        if (value.contentUrl == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.contentUrl);
        }

        stmt.bindLong(7, value.assignedLessonId);
        stmt.bindLong(8, value.parentId);
        stmt.bindLong(9, value.subParentId);
        stmt.bindLong(10, value.analyticsDataType);
        stmt.bindLong(11, value.downloadStatus);
        stmt.bindLong(12, value.downloadPercent);

        if (value.fileUrl == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.fileUrl);
        }
        stmt.bindLong(14, value.updatedAt);
    }

    public ContentIgnoreAdapter(RoomDatabase database, int kind) {
        super(database);
    }
}
