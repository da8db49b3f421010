/*
 * Writes a changed DownloadCourseContentEntity back over its stored row through Room's
 * EntityDeletionOrUpdateAdapter. createQuery gives an UPDATE that sets all 46 columns and picks
 * the row by content_id, element_content_type and course_id. bind fills the 46 SET values first
 * and then the three WHERE values, all from the same entity. CourseContentDao_Impl passes a vararg
 * batch to handleMultiple inside one transaction in saveContent, and this path never creates a
 * row.
 */
package app.download.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.Date;

public final class ContentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ContentUpdateAdapter(RoomDatabase database, int tableId) {
        super(database);
    }

    /**
     * OR ABORT makes a constraint violation stop this statement, undo its own changes and fail
     * with an exception. Earlier statements in the same transaction are kept, but saveContent then
     * skips setTransactionSuccessful, so endTransaction rolls the whole batch back. If no row has
     * the three key values, zero rows change.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `download_course_content` SET `content_id` = ?,`parent_id` = ?,`language_id` = ?,`element_content_type` = ?,`assigned_lesson_id` = ?,`text_upload_url` = ?,`name` = ?,`test_series_id` = ?,`number_of_questions` = ?,`test_status` = ?,`sf_json` = ?,`v2_json` = ?,`coming_soon` = ?,`duration` = ?,`zip_updated_at` = ?,`video_type_id` = ?,`start_date` = ?,`video_id` = ?,`embed_code` = ?,`s3_url` = ?,`uuid` = ?,`drm_provider` = ?,`drm_licence` = ?,`is_drm_enabled` = ?,`snippet_status` = ?,`resource_status` = ?,`crux_status` = ?,`ppt_status` = ?,`quiz_status` = ?,`s3_enabled` = ?,`test_id` = ?,`date` = ?,`total_time` = ?,`watched_time` = ?,`download_status` = ?,`download_percentage` = ?,`course_id` = ?,`downloaded_date` = ?,`level` = ?,`download_count` = ?,`media_id` = ?,`updated_at` = ?,`old_video_id` = ?,`old_video_url` = ?,`old_video_type_id` = ?,`video_updated_at` = ? WHERE `content_id` = ? AND `element_content_type` = ? AND `course_id` = ?";
    }

    /**
     * Room calls this once per entity, and o must be a DownloadCourseContentEntity. Placeholders 1
     * to 46 follow the SET list and 47 to 49 the WHERE clause, 49 in all.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DownloadCourseContentEntity entity = (DownloadCourseContentEntity) o;
        // content_id is bound twice: here as a SET value and at 47 as a WHERE value. Both come
        // from the same getter, so the update rewrites the key column with the value it already
        // holds.
        statement.bindLong(1, (long) entity.getContentId());
        statement.bindLong(2, (long) entity.getParentId());
        statement.bindLong(3, (long) entity.getLanguageId());
        statement.bindLong(4, (long) entity.getElementContentType());
        statement.bindLong(5, (long) entity.getAssignedLessonId());
        // A null text value is stored as SQL NULL through bindNull, since bindString refuses null;
        // the column is cleared, not left as it was.
        if (entity.getTextUploadUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getTextUploadUrl());
        }
        if (entity.getName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getName());
        }
        statement.bindLong(8, (long) entity.getTestSeriesId());
        statement.bindLong(9, (long) entity.getNumberOfQuestions());
        if (entity.getTestStatus() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getTestStatus());
        }
        if (entity.getSfJson() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getSfJson());
        }
        if (entity.getV2Json() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getV2Json());
        }
        statement.bindLong(13, entity.getComingSoon());
        statement.bindDouble(14, entity.getDuration());
        statement.bindLong(15, entity.getZipUpdatedAt());
        statement.bindLong(16, (long) entity.getVideoTypeId());
        if (entity.getStartDate() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getStartDate());
        }
        if (entity.getVideoId() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.getVideoId());
        }
        if (entity.getEmbedCode() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getEmbedCode());
        }
        if (entity.getS3Url() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.getS3Url());
        }
        if (entity.getUuid() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.getUuid());
        }
        if (entity.getDrmProvider() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.getDrmProvider());
        }
        // The getter is getDrmLicense but the column is drm_licence, so the SQL keeps that
        // spelling.
        if (entity.getDrmLicense() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.getDrmLicense());
        }
        // Flags become 1 or 0, and the DAO reads them back as true for any nonzero value.
        statement.bindLong(24, entity.isDrmEnabled() ? 1 : 0);
        statement.bindLong(25, entity.getSnippetStatus() ? 1 : 0);
        statement.bindLong(26, entity.getResourceStatus() ? 1 : 0);
        statement.bindLong(27, entity.getCruxStatus() ? 1 : 0);
        statement.bindLong(28, entity.getPptStatus() ? 1 : 0);
        statement.bindLong(29, entity.getQuizStatus() ? 1 : 0);
        statement.bindLong(30, entity.getS3Enabled() ? 1 : 0);
        statement.bindLong(31, (long) entity.getTestId());
        if (entity.getDate() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.getDate());
        }
        statement.bindLong(33, entity.getTotalTime());
        statement.bindLong(34, entity.getWatchedTime());
        statement.bindLong(35, (long) entity.getDownloadStatus());
        statement.bindLong(36, (long) entity.getDownloadPercentage());
        statement.bindLong(37, (long) entity.getCourseId());
        statement.bindLong(38, entity.getDownloadedDate());
        statement.bindLong(39, (long) entity.getLevel());
        statement.bindLong(40, (long) entity.getDownloadCount());
        if (entity.getMediaId() == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, entity.getMediaId());
        }
        // A null updated_at leaves timestamp null and binds NULL at 42; otherwise the epoch
        // milliseconds from getTime are stored.
        Date date = entity.getUpdatedAt();
        Long timestamp;
        if (date == null) {
            timestamp = null;
        } else {
            timestamp = date.getTime();
        }
        if (timestamp == null) {
            statement.bindNull(42);
        } else {
            statement.bindLong(42, timestamp.longValue());
        }
        if (entity.getOldVideoId() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, entity.getOldVideoId());
        }
        if (entity.getOldVideoUrl() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.getOldVideoUrl());
        }
        statement.bindLong(45, (long) entity.getOldVideoTypeId());
        statement.bindLong(46, entity.getVideoUpdatedAt());
        // The WHERE key comes from the entity itself. An entity with contentId 7,
        // elementContentType 3 and courseId 12 binds 7, 3 and 12 here and changes only the row
        // holding all three, or nothing if there is none.
        statement.bindLong(47, (long) entity.getContentId());
        statement.bindLong(48, (long) entity.getElementContentType());
        statement.bindLong(49, (long) entity.getCourseId());
    }
}
