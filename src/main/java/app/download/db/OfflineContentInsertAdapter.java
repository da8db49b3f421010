/*
 * Maps an OfflineContent object onto the 37 positional parameters of an INSERT OR REPLACE into
 * offline_content. Room's EntityInsertionAdapter compiles the SQL returned by createQuery and
 * calls bind once for each entity before running it; OfflineContentDaoImpl drives it inside a
 * transaction. Because of OR REPLACE, a new row that conflicts with an existing one on a unique
 * key replaces that row whole instead of failing.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.downloads.model.OfflineContent;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfflineContentInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // The column list and the placeholders must stay in the same order and count, because bind
        // index n fills the nth column named here.
        return "INSERT OR REPLACE INTO `offline_content` (`content_id`,`course_id`,`ref_id`,`id`,`name`,`content_type`,`assigned_lesson_id`,`video_type_id`,`text_upload_url`,`video_id`,`s3_enabled`,`s3_url`,`media_id`,`embed_code`,`vdo_status`,`vdo_percentage`,`snippet_status`,`crux_status`,`ppt_status`,`quiz_status`,`resource_status`,`is_drm_enabled`,`uuid`,`drmLicense`,`drm_provider`,`number_of_questions`,`duration`,`test_status`,`sf_json`,`v2_json`,`zip_updated_at`,`start_date`,`test_series_id`,`test_id`,`comingSoon`,`total_time`,`watched_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final OfflineContent offlineContent = (OfflineContent) o;
        // Positions 1 to 4 hold the integer ids content_id, course_id, ref_id and id, all bound as
        // long.
        supportSQLiteStatement.bindLong(1, offlineContent.contentId);
        supportSQLiteStatement.bindLong(2, offlineContent.courseId);
        supportSQLiteStatement.bindLong(3, offlineContent.refId);
        supportSQLiteStatement.bindLong(4, offlineContent.id);
        // Nullable text is stored as SQL NULL when absent, which is what the DAO's isNull checks
        // turn back into null when reading.
        if (offlineContent.name == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, offlineContent.name);
        }
        // Field names differ from the columns here: elementContentType goes to content_type and
        // videoType goes to video_type_id.
        supportSQLiteStatement.bindLong(6, offlineContent.elementContentType);
        supportSQLiteStatement.bindLong(7, offlineContent.assignedLessonId);
        supportSQLiteStatement.bindLong(8, offlineContent.videoType);
        if (offlineContent.textUploadUrl == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, offlineContent.textUploadUrl);
        }
        if (offlineContent.videoId == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, offlineContent.videoId);
        }

        // s3_enabled and s3_url come from the fields that the DAO's reader sets after
        // construction, not from constructor arguments.
        supportSQLiteStatement.bindLong(11, offlineContent.s3Enabled);

        if (offlineContent.s3Url == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, offlineContent.s3Url);
        }

        // The extraInfo field is written to media_id, which the reader passes back as the
        // constructor's mediaId argument.
        if (offlineContent.extraInfo == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, offlineContent.extraInfo);
        }


        if (offlineContent.embedCode == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, offlineContent.embedCode);
        }
        // vdo_status and vdo_percentage come from vdoStatus and percent, the same fields the
        // reader fills after construction.
        supportSQLiteStatement.bindLong(15, offlineContent.vdoStatus);
        supportSQLiteStatement.bindLong(16, offlineContent.percent);
        supportSQLiteStatement.bindLong(17, offlineContent.snippetStatus);
        supportSQLiteStatement.bindLong(18, offlineContent.cruxStatus);
        supportSQLiteStatement.bindLong(19, offlineContent.pptStatus);
        supportSQLiteStatement.bindLong(20, offlineContent.quizStatus);
        supportSQLiteStatement.bindLong(21, offlineContent.resourceStatus);
        supportSQLiteStatement.bindLong(22, offlineContent.isDrmEnabled);
        if (offlineContent.uuid == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            supportSQLiteStatement.bindString(23, offlineContent.uuid);
        }

        if (offlineContent.drmLicense == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, offlineContent.drmLicense);
        }


        if (offlineContent.drmProvider == null) {
            supportSQLiteStatement.bindNull(25);
        } else {
            supportSQLiteStatement.bindString(25, offlineContent.drmProvider);
        }

        supportSQLiteStatement.bindLong(26, offlineContent.numberOfQuestions);
        // Duration is bound as a double; it is the only column here not bound as a long or a
        // string.
        supportSQLiteStatement.bindDouble(27, offlineContent.duration);
        if (offlineContent.testStatus == null) {
            supportSQLiteStatement.bindNull(28);
        } else {
            supportSQLiteStatement.bindString(28, offlineContent.testStatus);
        }
        if (offlineContent.sfJson == null) {
            supportSQLiteStatement.bindNull(29);
        } else {
            supportSQLiteStatement.bindString(29, offlineContent.sfJson);
        }

        if (offlineContent.v2Json == null) {
            supportSQLiteStatement.bindNull(30);
        } else {
            supportSQLiteStatement.bindString(30, offlineContent.v2Json);
        }


        supportSQLiteStatement.bindLong(31, offlineContent.zipUpdatedAt);

        if (offlineContent.startDate == null) {
            supportSQLiteStatement.bindNull(32);
        } else {
            supportSQLiteStatement.bindString(32, offlineContent.startDate);
        }

        supportSQLiteStatement.bindLong(33, offlineContent.testSeriesId);
        supportSQLiteStatement.bindLong(34, offlineContent.testId);
        // The updatedAt field is written to the comingSoon column, which the reader loads into the
        // constructor's comingSoon argument.
        supportSQLiteStatement.bindLong(35, offlineContent.updatedAt);
        // The last two positions, total_time and watched_time, are the same columns that
        // UpdateProgressStatement later overwrites.
        supportSQLiteStatement.bindLong(36, offlineContent.totalTime);
        supportSQLiteStatement.bindLong(37, offlineContent.watchedTime);
    }

    public OfflineContentInsertAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }
}
