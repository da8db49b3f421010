/*
 * Room access to temp_content, plus one blocking read from download_course_content. Each write
 * acquires a shared statement, binds its arguments, executes it in a transaction and releases the
 * statement in finally; bulk inserts go through TempContentInsertAdapter. getContentWithState
 * returns a LiveData that reruns TempContentByParentCallable when temp_content is invalidated. The
 * blocking methods run on the caller's thread and assert they are not inside a suspending
 * transaction.
 */
package app.download.db;

import com.caldanix.android.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.sqlite.DateConverter;
import app.downloads.model.DownloadCourseContentEntity;

import app.downloads.model.TempContent;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final  class TempContentDaoImpl implements TempContentDao {
    public final RoomDatabase database;
    public final TempContentInsertAdapter insertAdapter;
    public final TempContentDeleteQuery deleteAllStatement;
    public final UpdateVdoStatusByVideoIdStatement updateVdoByVideoIdStatement;
    public final UpdateVdoStatusAndPercentageByEmbedCodeStatement updateVdoByEmbedCodeStatement;
    public final UpdateVdoStatusAndPercentageByMediaIdStatement updateVdoByMediaIdStatement;
    public final UpdateTotalAndWatchedTimeStatement updateTotalAndWatchedStatement;

    /**
     * Each statement object is created once per DAO and reused through acquire and release across
     * calls.
     */
    public TempContentDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new TempContentInsertAdapter(database, 1);
        this.deleteAllStatement = new TempContentDeleteQuery(database);
        this.updateVdoByVideoIdStatement = new UpdateVdoStatusByVideoIdStatement(database);
        // Created but not kept; no method of this DAO uses it.
        new UpdateVdoStatusAndPercentageByVideoIdStatement(database);
        this.updateVdoByEmbedCodeStatement = new UpdateVdoStatusAndPercentageByEmbedCodeStatement(database);
        this.updateVdoByMediaIdStatement = new UpdateVdoStatusAndPercentageByMediaIdStatement(database);
        this.updateTotalAndWatchedStatement = new UpdateTotalAndWatchedTimeStatement(database);
    }

    @Override
    public void insertContents(final List<TempContent> contents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(contents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateDownloadStatus(final long totalTime, final int id, final long watchedTime) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateTotalAndWatchedStatement.acquire();
        acquire.bindLong(1, totalTime);
        acquire.bindLong(2, watchedTime);
        acquire.bindLong(3, id);
        this.database.beginTransaction();
        try {
            // No matching row is not an error; the update changes nothing and the transaction
            // still commits.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTotalAndWatchedStatement.release(acquire);
        }
    }

    @Override
    public void clearTempContent() {
        this.database.assertNotSuspendingTransaction();
        // The delete statement binds no arguments here.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void updateTextUploadUrl(final int vdoStatus, final int vdoPercentage, final String embedCode) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByEmbedCodeStatement.acquire();
        acquire.bindLong(1, vdoStatus);
        acquire.bindLong(2, vdoPercentage);
        // A null embedCode binds NULL, and since embed_code = NULL is never true in SQL, such a
        // call updates no row.
        if (embedCode == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, embedCode);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVdoByEmbedCodeStatement.release(acquire);
        }
    }

    @Override
    public void updateContentName(final int vdoStatus, final String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByVideoIdStatement.acquire();
        acquire.bindLong(1, vdoStatus);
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
            this.updateVdoByVideoIdStatement.release(acquire);
        }
    }

    @Override
    public  LiveData getContentWithState(final int parentId, final int level) {
        // GROUP BY id keeps one row per id when temp_content holds duplicates, and ORDER BY
        // content_id gives a stable order. The query is not released here; the callable keeps it
        // for every recomputation.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM temp_content WHERE parent_id = ? AND level = ? GROUP BY id ORDER BY content_id ASC", 2);
        acquire.bindLong(1, parentId);
        acquire.bindLong(2, level);
        // Watches only temp_content and computes outside a transaction; changes to other tables do
        // not refresh this LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"temp_content"}, false, new TempContentByParentCallable(this, acquire));
    }

    @Override
    public void updateContentField(final int vdoStatus, final int vdoPercentage, final String mediaId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByMediaIdStatement.acquire();
        acquire.bindLong(1, vdoStatus);
        acquire.bindLong(2, vdoPercentage);
        if (mediaId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, mediaId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVdoByMediaIdStatement.release(acquire);
        }
    }

    @Override
    public List<DownloadCourseContentEntity> getDownloadingVideossByCourseIdSubjectId(final String videoId, final int languageId, final int courseId) {
        // NOT IN(1,0) leaves out rows whose download_status is 0 or 1 and returns every other
        // status.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download_course_content WHERE video_id = ? AND language_id = ? AND course_id = ? AND download_status NOT IN(1,0)", 3);
        // A null videoId binds NULL, which video_id = ? never matches, so the result is then
        // empty.
        if (videoId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, videoId);
        }
        statement.bindLong(2, languageId);
        statement.bindLong(3, courseId);
        this.database.assertNotSuspendingTransaction();
        // maybeCopy false and no cancellation signal: the query runs to completion on the caller's
        // thread.
        final Cursor c = DBUtil.query(this.database, statement, false, null);
        try {
            // Sized to the row count; no rows gives an empty list.
            final List<DownloadCourseContentEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Columns in the entity's constructor order; flags are true for any non-zero value.
                result.add(new DownloadCourseContentEntity(i(c, "content_id"), i(c, "parent_id"), i(c, "language_id"),
                        i(c, "element_content_type"), i(c, "assigned_lesson_id"), s(c, "text_upload_url"), s(c, "name"),
                        i(c, "test_series_id"), i(c, "number_of_questions"), s(c, "test_status"), s(c, "sf_json"), s(c, "v2_json"),
                        l(c, "coming_soon"), c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "duration")), l(c, "zip_updated_at"),
                        i(c, "video_type_id"), s(c, "start_date"), s(c, "video_id"), s(c, "embed_code"), s(c, "s3_url"), s(c, "uuid"),
                        s(c, "drm_provider"), s(c, "drm_licence"), i(c, "is_drm_enabled") != 0, i(c, "snippet_status") != 0,
                        i(c, "resource_status") != 0, i(c, "crux_status") != 0, i(c, "ppt_status") != 0, i(c, "quiz_status") != 0,
                        i(c, "s3_enabled") != 0, i(c, "test_id"), s(c, "date"), l(c, "total_time"), l(c, "watched_time"),
                        i(c, "download_status"), i(c, "download_percentage"), i(c, "course_id"), l(c, "downloaded_date"), i(c, "level"),
                        i(c, "download_count"), s(c, "media_id"),
                        DateConverter.fromTimestamp(c.isNull(CursorUtil.getColumnIndexOrThrow(c, "updated_at")) ? null : l(c, "updated_at")),
                        s(c, "old_video_id"), s(c, "old_video_url"), i(c, "old_video_type_id"), l(c, "video_updated_at")));
            }
            return result;
        } finally {
            c.close();
            statement.release();
        }
    }

    /**
     * Unlike the callables, these helpers look up the column index by name on every read, once per
     * column per row; a missing column throws, and getInt gives 0 for NULL.
     */
    private static int i(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    /**
     * Same lookup per read as i; a NULL value reads as 0.
     */
    private static long l(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    /**
     * Returns null for SQL NULL instead of calling getString on it.
     */
    private static String s(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
