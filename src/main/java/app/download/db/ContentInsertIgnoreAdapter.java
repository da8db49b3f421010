package app.download.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.Date;

/**
 * Binds exactly like ContentInsertAdapter, but under INSERT OR IGNORE. An entity whose key already
 * exists is dropped without error and the stored row stays unchanged.
 */
public final class ContentInsertIgnoreAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // The column list and placeholder count must stay identical to the other two adapters,
        // because all of them bind the same 46 positions.
        return "INSERT OR IGNORE INTO `download_course_content` (`content_id`,`parent_id`,`language_id`,`element_content_type`,`assigned_lesson_id`,`text_upload_url`,`name`,`test_series_id`,`number_of_questions`,`test_status`,`sf_json`,`v2_json`,`coming_soon`,`duration`,`zip_updated_at`,`video_type_id`,`start_date`,`video_id`,`embed_code`,`s3_url`,`uuid`,`drm_provider`,`drm_licence`,`is_drm_enabled`,`snippet_status`,`resource_status`,`crux_status`,`ppt_status`,`quiz_status`,`s3_enabled`,`test_id`,`date`,`total_time`,`watched_time`,`download_status`,`download_percentage`,`course_id`,`downloaded_date`,`level`,`download_count`,`media_id`,`updated_at`,`old_video_id`,`old_video_url`,`old_video_type_id`,`video_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public ContentInsertIgnoreAdapter(RoomDatabase database, int tableId) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Only DownloadCourseContentEntity is accepted. Any other object fails the cast.
        DownloadCourseContentEntity entity = (DownloadCourseContentEntity) o;
        statement.bindLong(1, (long) entity.contentId);
        statement.bindLong(2, (long) entity.parentId);
        statement.bindLong(3, (long) entity.languageId);
        statement.bindLong(4, (long) entity.elementContentType);
        statement.bindLong(5, (long) entity.assignedLessonId);
        // Null text fields are stored as SQL NULL.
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
        // updated_at is stored as epoch milliseconds, or NULL when the Date is null.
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
        // Index 46 is the last VALUES placeholder.
        statement.bindLong(46, entity.videoUpdatedAt);
    }
}
