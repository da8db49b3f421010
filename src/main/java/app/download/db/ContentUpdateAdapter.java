package app.download.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.Date;

/**
 * Updates one row per entity, selected by content_id, element_content_type and course_id.
 */
public final class ContentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ContentUpdateAdapter(RoomDatabase database, int tableId) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // SET rewrites all 46 columns, including the three key columns. OR ABORT stops the
        // statement on a constraint violation and raises an error.
        return "UPDATE OR ABORT `download_course_content` SET `content_id` = ?,`parent_id` = ?,`language_id` = ?,`element_content_type` = ?,`assigned_lesson_id` = ?,`text_upload_url` = ?,`name` = ?,`test_series_id` = ?,`number_of_questions` = ?,`test_status` = ?,`sf_json` = ?,`v2_json` = ?,`coming_soon` = ?,`duration` = ?,`zip_updated_at` = ?,`video_type_id` = ?,`start_date` = ?,`video_id` = ?,`embed_code` = ?,`s3_url` = ?,`uuid` = ?,`drm_provider` = ?,`drm_licence` = ?,`is_drm_enabled` = ?,`snippet_status` = ?,`resource_status` = ?,`crux_status` = ?,`ppt_status` = ?,`quiz_status` = ?,`s3_enabled` = ?,`test_id` = ?,`date` = ?,`total_time` = ?,`watched_time` = ?,`download_status` = ?,`download_percentage` = ?,`course_id` = ?,`downloaded_date` = ?,`level` = ?,`download_count` = ?,`media_id` = ?,`updated_at` = ?,`old_video_id` = ?,`old_video_url` = ?,`old_video_type_id` = ?,`video_updated_at` = ? WHERE `content_id` = ? AND `element_content_type` = ? AND `course_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DownloadCourseContentEntity entity = (DownloadCourseContentEntity) o;
        // Indexes 1 to 46 are the SET values, in the same column order as the insert adapters.
        statement.bindLong(1, (long) entity.contentId);
        statement.bindLong(2, (long) entity.parentId);
        statement.bindLong(3, (long) entity.languageId);
        statement.bindLong(4, (long) entity.elementContentType);
        statement.bindLong(5, (long) entity.assignedLessonId);
        if (entity.textUploadUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.textUploadUrl);
        }
        if (entity.name == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.name);
        }
        statement.bindLong(8, (long) entity.testSeriesId);
        statement.bindLong(9, (long) entity.numberOfQuestions);
        if (entity.testStatus == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.testStatus);
        }
        if (entity.sfJson == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.sfJson);
        }
        if (entity.v2Json == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.v2Json);
        }
        statement.bindLong(13, entity.comingSoon);
        statement.bindDouble(14, entity.duration);
        statement.bindLong(15, entity.zipUpdatedAt);
        statement.bindLong(16, (long) entity.videoTypeId);
        if (entity.startDate == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.startDate);
        }
        if (entity.videoId == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.videoId);
        }
        if (entity.embedCode == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.embedCode);
        }
        if (entity.s3Url == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.s3Url);
        }
        if (entity.uuid == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.uuid);
        }
        if (entity.drmProvider == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.drmProvider);
        }
        if (entity.drmLicense == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.drmLicense);
        }
        // Flags are stored as 1 or 0.
        statement.bindLong(24, entity.isDrmEnabled ? 1 : 0);
        statement.bindLong(25, entity.snippetStatus ? 1 : 0);
        statement.bindLong(26, entity.resourceStatus ? 1 : 0);
        statement.bindLong(27, entity.cruxStatus ? 1 : 0);
        statement.bindLong(28, entity.pptStatus ? 1 : 0);
        statement.bindLong(29, entity.quizStatus ? 1 : 0);
        statement.bindLong(30, entity.s3Enabled ? 1 : 0);
        statement.bindLong(31, (long) entity.testId);
        if (entity.date == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.date);
        }
        statement.bindLong(33, entity.totalTime);
        statement.bindLong(34, entity.watchedTime);
        statement.bindLong(35, (long) entity.downloadStatus);
        statement.bindLong(36, (long) entity.downloadPercentage);
        statement.bindLong(37, (long) entity.courseId);
        statement.bindLong(38, entity.downloadedDate);
        statement.bindLong(39, (long) entity.level);
        statement.bindLong(40, (long) entity.downloadCount);
        if (entity.mediaId == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, entity.mediaId);
        }
        // updated_at is epoch milliseconds, or NULL for a null Date.
        Date date = entity.updatedAt;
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
        if (entity.oldVideoId == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, entity.oldVideoId);
        }
        if (entity.oldVideoUrl == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.oldVideoUrl);
        }
        statement.bindLong(45, (long) entity.oldVideoTypeId);
        statement.bindLong(46, entity.videoUpdatedAt);
        // Indexes 47 to 49 bind the WHERE key from the same entity, so the key columns are set to
        // the values they already hold. This adapter cannot move a row to a different key.
        statement.bindLong(47, (long) entity.contentId);
        statement.bindLong(48, (long) entity.elementContentType);
        statement.bindLong(49, (long) entity.courseId);
    }
}
