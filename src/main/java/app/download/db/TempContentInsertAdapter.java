/*
 * Turns one TempContent object into a row of temp_content. createQuery supplies the SQL, and bind
 * fills its forty placeholders from the object's fields, sending every String field through
 * bindText. Room's EntityInsertionAdapter calls bind once for each entity it inserts with this
 * statement. Under INSERT OR REPLACE, a new row that clashes with an existing row on a primary or
 * unique key replaces that row instead of failing.
 */
package app.download.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.downloads.model.TempContent;

/**
 * Binds a TempContent to the 40-column INSERT OR REPLACE into temp_content, in the column order of
 * createQuery. A contentId of 0 goes in as NULL (nullif), so SQLite assigns the next id.
 */
public final class TempContentInsertAdapter extends EntityInsertionAdapter {
    /**
     * Placeholder positions here must match the indices used in bind, so adding or reordering a
     * column means changing both places together.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `temp_content` (`content_id`,`parent_id`,`ref_id`,`level`,`id`,`name`,`content_type`,`assigned_lesson_id`,`video_type_id`,`text_upload_url`,`video_id`,`s3_enabled`,`s3_url`,`media_id`,`embed_code`,`vdo_status`,`vdo_percentage`,`snippet_status`,`crux_status`,`ppt_status`,`quiz_status`,`resource_status`,`is_new`,`is_drm_enabled`,`uuid`,`drmLicense`,`drm_provider`,`number_of_questions`,`duration`,`test_status`,`sf_json`,`v2_json`,`zip_updated_at`,`start_date`,`test_series_id`,`test_id`,`comingSoon`,`total_time`,`watched_time`,`assessment_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // The cast expects only TempContent objects; anything else passed in fails with
        // ClassCastException.
        final TempContent content = (TempContent) o;
        statement.bindLong(1, content.contentId);
        statement.bindLong(2, content.parentId);
        statement.bindLong(3, content.refId);
        statement.bindLong(4, content.level);
        statement.bindLong(5, content.id);
        // Each String field goes through bindText, so a null name, URL, id or JSON value is stored
        // as NULL rather than failing the insert.
        bindText(statement, 6, content.name);
        // elementContentType is stored in content_type and videoType in video_type_id.
        statement.bindLong(7, content.elementContentType);
        statement.bindLong(8, content.assignedLessonId);
        statement.bindLong(9, content.videoType);
        bindText(statement, 10, content.textUploadUrl);
        bindText(statement, 11, content.videoId);
        statement.bindLong(12, content.s3Enabled);
        bindText(statement, 13, content.s3Url);
        // extraInfo is the media id, as TempContentByParentCallable reads it back.
        bindText(statement, 14, content.extraInfo);
        bindText(statement, 15, content.embedCode);
        statement.bindLong(16, content.vdoStatus);
        // The percent field fills the vdo_percentage column.
        statement.bindLong(17, content.percent);
        statement.bindLong(18, content.snippetStatus);
        statement.bindLong(19, content.cruxStatus);
        statement.bindLong(20, content.pptStatus);
        statement.bindLong(21, content.quizStatus);
        statement.bindLong(22, content.resourceStatus);
        statement.bindLong(23, content.isNew);
        statement.bindLong(24, content.isDrmEnabled);
        bindText(statement, 25, content.uuid);
        bindText(statement, 26, content.drmLicense);
        bindText(statement, 27, content.drmProvider);
        statement.bindLong(28, content.numberOfQuestions);
        // duration is the only field bound with bindDouble, so it is stored as a floating-point
        // value.
        statement.bindDouble(29, content.duration);
        bindText(statement, 30, content.testStatus);
        bindText(statement, 31, content.sfJson);
        bindText(statement, 32, content.v2Json);
        statement.bindLong(33, content.zipUpdatedAt);
        bindText(statement, 34, content.startDate);
        statement.bindLong(35, content.testSeriesId);
        statement.bindLong(36, content.testId);
        // updatedAt is stored in comingSoon, where the reader takes it from.
        statement.bindLong(37, content.updatedAt);
        statement.bindLong(38, content.totalTime);
        statement.bindLong(39, content.watchedTime);
        // assessmentId fills the fortieth and last placeholder, so after this line every ? in
        // createQuery has a value.
        bindText(statement, 40, content.assessmentId);
    }

    /**
     * bindString does not take null, so this helper is the one place where a null String is turned
     * into bindNull.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public TempContentInsertAdapter(RoomDatabase database, int conflictStrategy) {
        super(database);
    }
}
