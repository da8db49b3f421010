/*
 * Reads and writes the offline_content table through Room helpers. The constructor builds one
 * insert adapter and three shared update statements on the given database. Each write acquires its
 * statement, binds values by position, runs inside a transaction and releases the statement in
 * finally. The read path builds its SQL at runtime because the two IN lists grow with the number
 * of keys, binds the same key list into both, and turns each cursor row into an OfflineContent,
 * setting some fields after construction.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.downloads.model.OfflineContent;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfflineContentDaoImpl implements OfflineContentDao {
    /**
     * Every adapter and statement below is built on this database, and every transaction in this
     * class begins and ends on it.
     */
    public final RoomDatabase database;

    public final OfflineContentInsertAdapter insertAdapter;

    /**
     * Each shared statement caches one compiled statement; acquire and release must be paired, or
     * later acquires build fresh statements instead of reusing it.
     */
    public final VdoStatusByVideoIdStatement vdoStatusByVideoIdStatement;

    public final VdoStatusByEmbedCodeStatement vdoStatusByEmbedCodeStatement;

    public final UpdateProgressStatement updateProgressStatement;

    /**
     * All four helpers are created once here and reused for the DAO's lifetime, so their compiled
     * SQL is not rebuilt on each call.
     */
    public OfflineContentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new OfflineContentInsertAdapter(database, 1);
        this.vdoStatusByVideoIdStatement = new VdoStatusByVideoIdStatement(database);
        this.vdoStatusByEmbedCodeStatement = new VdoStatusByEmbedCodeStatement(database);
        this.updateProgressStatement = new UpdateProgressStatement(database);
    }

    @Override
    public void insertAll(final List<OfflineContent> list) {
        // Room's guard against running this blocking call inside a coroutine-based transaction;
        // the other methods make the same check before touching the database.
        this.database.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row fails, endTransaction runs without
        // the success mark and nothing from this call is kept.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateProgress(long totalTime, int contentId, long watchedTime) {
        final RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        final UpdateProgressStatement _stmt = this.updateProgressStatement;
        final SupportSQLiteStatement _stmtAcquire = _stmt.acquire();
        // Bind order follows the SQL, not the parameter list: total_time, then watched_time, then
        // the id filter. Example: updateProgress(600000, 42, 150000) sets total_time to 600000 and
        // watched_time to 150000 on the row whose id is 42.
        _stmtAcquire.bindLong(1, totalTime);
        _stmtAcquire.bindLong(2, watchedTime);
        // The contentId argument is compared with the id column, not with content_id.
        _stmtAcquire.bindLong(3, contentId);
        __db.beginTransaction();
        try {
            _stmtAcquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement is
            // handed back even when the update throws.
            _stmt.release(_stmtAcquire);
        }
    }

    @Override
    public void updateVdoStatusByVideoId(final int status, final String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.vdoStatusByVideoIdStatement.acquire();
        acquire.bindLong(1, status);
        // A null videoId is bound as NULL; since video_id = NULL is never true, the update then
        // changes no row.
        if (videoId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, videoId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.vdoStatusByVideoIdStatement.release(acquire);
        }
    }

    @Override
    public ArrayList getByEmbedCodes(final List list) {
        // The placeholder count follows the list size. For two keys the SQL ends as "embed_code IN
        // (?,?) OR s3_url IN (?,?)".
        final StringBuilder builderStringBuilder = new StringBuilder("SELECT * FROM offline_content WHERE embed_code IN (");

        final int size = list.size();
        StringUtil.appendPlaceholders(builderStringBuilder, size);
        builderStringBuilder.append(") OR s3_url IN (");

        final int size2 = list.size();
        StringUtil.appendPlaceholders(builderStringBuilder, size2);
        builderStringBuilder.append(")");

        // The query is acquired with room for both placeholder groups; for two keys that is four
        // arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builderStringBuilder.toString(), size2 + size);
        int i = 1;
        // The first loop fills positions 1 to size with the keys in list order, for the embed_code
        // group.
        Iterator<String> iterator = ((List<String>) list).iterator();
        while (iterator.hasNext()) {
            final String next = iterator.next();
            // A null key is bound as SQL NULL, which matches no row through IN.
            if (next == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, next);
            }
            ++i;
        }
        // The s3_url placeholders follow the embed_code ones.
        int secondIndex = size + 1;
        // The same list is walked a second time so each key is also compared with s3_url.
        final Iterator<String> iterator2 = ((List<String>) list).iterator();
        while (iterator2.hasNext()) {
            final String next2 = iterator2.next();
            if (next2 == null) {
                acquire.bindNull(secondIndex);
            } else {
                acquire.bindString(secondIndex, next2);
            }
            ++secondIndex;
        }

        database.assertNotSuspendingTransaction();
        // The cursor must be closed and the query released; both happen in the finally block
        // below.
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter to
            // the mapping below.
            final int columnIndexContentId = CursorUtil.getColumnIndex(query, "content_id");
            final int columnIndexCourseId = CursorUtil.getColumnIndex(query, "course_id");
            final int columnIndexRefId = CursorUtil.getColumnIndex(query, "ref_id");
            final int columnIndexId = CursorUtil.getColumnIndex(query, "id");
            final int columnIndexName = CursorUtil.getColumnIndex(query, "name");
            final int columnIndexFSTContentId = CursorUtil.getColumnIndex(query, "content_type");
            final int columnIndexLessonId = CursorUtil.getColumnIndex(query, "assigned_lesson_id");
            final int columnIndexVideoType = CursorUtil.getColumnIndex(query, "video_type_id");
            final int columnIndexUploadUrl = CursorUtil.getColumnIndex(query, "text_upload_url");
            final int columnIndextVideoId = CursorUtil.getColumnIndex(query, "video_id");
            final int columnIndexS3Enabled = CursorUtil.getColumnIndex(query, "s3_enabled");
            final int columnIndexS3Url = CursorUtil.getColumnIndex(query, "s3_url");
            final int columnIndexExtraInfo = CursorUtil.getColumnIndex(query, "media_id");
            final int columnIndexEmbedCode = CursorUtil.getColumnIndex(query, "embed_code");
            final int columnIndexVdoStatus = CursorUtil.getColumnIndex(query, "vdo_status");
            final int columnIndexPercentage = CursorUtil.getColumnIndex(query, "vdo_percentage");
            final int columnIndexSnippetStatus = CursorUtil.getColumnIndex(query, "snippet_status");
            final int columnIndexCruxStatus = CursorUtil.getColumnIndex(query, "crux_status");
            final int columnIndexPptStatus = CursorUtil.getColumnIndex(query, "ppt_status");
            final int columnIndexQuizStatus = CursorUtil.getColumnIndex(query, "quiz_status");
            final int columnIndexResourceStatus = CursorUtil.getColumnIndex(query, "resource_status");
            final int columnIndexDrmEnabled = CursorUtil.getColumnIndex(query, "is_drm_enabled");
            final int columnIndexUuid = CursorUtil.getColumnIndex(query, "uuid");
            final int columnIndexDrmL = CursorUtil.getColumnIndex(query, "drmLicense");
            final int columnIndexDrmP = CursorUtil.getColumnIndex(query, "drm_provider");
            final int columnIndexNoOfQte = CursorUtil.getColumnIndex(query, "number_of_questions");
            final int columnIndexDuration = CursorUtil.getColumnIndex(query, "duration");
            final int columnIndexTestStatus = CursorUtil.getColumnIndex(query, "test_status");
            final int columnIndexMobileJson = CursorUtil.getColumnIndex(query, "sf_json");
            final int columnIndexStudioJson = CursorUtil.getColumnIndex(query, "v2_json");
            final int columnIndexZipUpdatedAt = CursorUtil.getColumnIndex(query, "zip_updated_at");
            final int columnIndexStartDate = CursorUtil.getColumnIndex(query, "start_date");
            final int columnIndexTestSeriesId = CursorUtil.getColumnIndex(query, "test_series_id");
            final int columnIndexTestId = CursorUtil.getColumnIndex(query, "test_id");
            final int columnIndexUpdatedAt = CursorUtil.getColumnIndex(query, "comingSoon");
            final int columnIndexTotalTime = CursorUtil.getColumnIndex(query, "total_time");
            final int columnIndexWatchedTime = CursorUtil.getColumnIndex(query, "watched_time");

            // Sized to the row count. A row that matches through both embed_code and s3_url still
            // appears once, since the OR is a single filter on one table.
            final ArrayList offlineContents = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final long contentId = query.getLong(columnIndexContentId);
                final int courseId = query.getInt(columnIndexCourseId);
                final int refId = query.getInt(columnIndexRefId);
                final int id = query.getInt(columnIndexId);
                String name;
                // Text columns go through isNull first so a stored NULL comes back as a Java null
                // rather than being read as a string.
                if (query.isNull(columnIndexName)) {
                    name = null;
                } else {
                    name = query.getString(columnIndexName);
                }
                final int contentType = query.getInt(columnIndexFSTContentId);
                final int assignedLessonId = query.getInt(columnIndexLessonId);
                final int videoTypeId = query.getInt(columnIndexVideoType);
                String textUploadUrl;
                if (query.isNull(columnIndexUploadUrl)) {
                    textUploadUrl = null;
                } else {
                    textUploadUrl = query.getString(columnIndexUploadUrl);
                }
                String videoId;
                if (query.isNull(columnIndextVideoId)) {
                    videoId = null;
                } else {
                    videoId = query.getString(columnIndextVideoId);
                }
                String mediaId;
                if (query.isNull(columnIndexExtraInfo)) {
                    mediaId = null;
                } else {
                    mediaId = query.getString(columnIndexExtraInfo);
                }
                String embedCode;
                if (query.isNull(columnIndexEmbedCode)) {
                    embedCode = null;
                } else {
                    embedCode = query.getString(columnIndexEmbedCode);
                }
                final int snippetStatus = query.getInt(columnIndexSnippetStatus);
                final int cruxStatus = query.getInt(columnIndexCruxStatus);
                final int pptStatus = query.getInt(columnIndexPptStatus);
                final int quizStatus = query.getInt(columnIndexQuizStatus);
                final int resourceStatus = query.getInt(columnIndexResourceStatus);
                final int isDrmEnabled = query.getInt(columnIndexDrmEnabled);
                final int numberOfQuestions = query.getInt(columnIndexNoOfQte);
                // Duration is read as a double, matching the bindDouble used when the row is
                // inserted.
                final double duration = query.getDouble(columnIndexDuration);
                String startDate;
                if (query.isNull(columnIndexStartDate)) {
                    startDate = null;
                } else {
                    startDate = query.getString(columnIndexStartDate);
                }
                String sfJson;
                if (query.isNull(columnIndexMobileJson)) {
                    sfJson = null;
                } else {
                    sfJson = query.getString(columnIndexMobileJson);
                }
                String v2Json;
                if (query.isNull(columnIndexStudioJson)) {
                    v2Json = null;
                } else {
                    v2Json = query.getString(columnIndexStudioJson);
                }
                final long zipUpdatedAt = query.getLong(columnIndexZipUpdatedAt);

                String uuid;
                if (query.isNull(columnIndexUuid)) {
                    uuid = null;
                } else {
                    uuid = query.getString(columnIndexUuid);
                }
                String drmLicense;
                if (query.isNull(columnIndexDrmL)) {
                    drmLicense = null;
                } else {
                    drmLicense = query.getString(columnIndexDrmL);
                }
                String drmProvider;
                if (query.isNull(columnIndexDrmP)) {
                    drmProvider = null;
                } else {
                    drmProvider = query.getString(columnIndexDrmP);
                }

                // s3Url starts as null; that null also fills testStatus when its column is NULL,
                // and s3Url itself is set only further down.
                String s3Url = null;
                String testStatus;
                if (query.isNull(columnIndexTestStatus)) {
                    testStatus = s3Url;
                } else {
                    testStatus = query.getString(columnIndexTestStatus);
                }
                final int testSeriesId = query.getInt(columnIndexTestSeriesId);
                final int testId = query.getInt(columnIndexTestId);
                // The comingSoon column is read as a long and passed as the constructor's
                // comingSoon argument.
                final long comingSoon = query.getLong(columnIndexUpdatedAt);

                // Arguments follow the constructor's order, not the column order; columns the
                // constructor does not take are set as fields right after.
                final OfflineContent offlineContent = new OfflineContent(contentId, courseId, refId, id, name, contentType, assignedLessonId, videoTypeId, textUploadUrl, videoId, embedCode, snippetStatus, cruxStatus, pptStatus, quizStatus, resourceStatus, numberOfQuestions, duration, testStatus, sfJson, v2Json, zipUpdatedAt, startDate, testSeriesId, comingSoon, isDrmEnabled, uuid, drmLicense, drmProvider, testId, mediaId);

                // These six values (s3_enabled, s3_url, vdo_status, vdo_percentage, total_time,
                // watched_time) are not constructor arguments, so they are copied onto the new
                // object's fields.
                offlineContent.s3Enabled = query.getInt(columnIndexS3Enabled);
                // When s3_url is NULL, s3Url keeps its initial null.
                if (!query.isNull(columnIndexS3Url)) {
                    s3Url = query.getString(columnIndexS3Url);
                }
                offlineContent.s3Url = s3Url;
                offlineContent.vdoStatus = query.getInt(columnIndexVdoStatus);
                offlineContent.percent = query.getInt(columnIndexPercentage);
                offlineContent.totalTime = query.getLong(columnIndexTotalTime);
                offlineContent.watchedTime = query.getLong(columnIndexWatchedTime);
                offlineContents.add(offlineContent);
            }
            return offlineContents;
        } finally {
            // Closing the cursor and releasing the pooled query both sit in finally, so they run
            // even when building an object throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void updateVdoStatusByEmbedCode(final int status, final String code) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.vdoStatusByEmbedCodeStatement.acquire();
        // The same code fills positions 2, 3 and 4, one for each column in the WHERE clause.
        acquire.bindLong(1, status);
        // With a null code all three positions get NULL; an equality with NULL is never true, so
        // no row is updated.
        if (code == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, code);
        }
        if (code == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, code);
        }
        if (code == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, code);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release is in finally so the shared statement is returned even if the update fails.
            this.vdoStatusByEmbedCodeStatement.release(acquire);
        }
    }
}
