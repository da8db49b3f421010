/*
 * Reads and writes rows of download_secondary_course_content through Room. Writes go through the
 * two insertion adapters, which either replace or ignore on conflict, and through the shared
 * status UPDATE statement, each inside a transaction. Reads build SQL with one placeholder per
 * requested element type and map cursor columns back into DownloadSecondaryCourseContentEntity.
 * Two reads keep only rows in the language stored as selected_language_id in
 * My_library_course_model for the course, so their results depend on that table too. The suspend
 * and Flow reads hand their work to CoroutinesRoom, while the blocking methods assert they are not
 * called from inside a suspending transaction.
 */
package app.download.db;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;


import app.downloads.model.DownloadSecondaryCourseContentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for the secondary course content that is downloaded for offline use.
 */
public final class SecondaryContentDaoImpl implements ActivityProgressStore {
    /**
     * All four members share this one database, and the adapters and the updater compile and cache
     * their statements against it.
     */
    public final RoomDatabase __db;
    public final ContentReplaceAdapter __replaceAdapter;
    public final ContentIgnoreAdapter __ignoreAdapter;
    public final ContentStatusUpdater __statusUpdater;

    public SecondaryContentDaoImpl(RoomDatabase db) {
        __db = db;
        __replaceAdapter = new ContentReplaceAdapter(db, 1);
        __ignoreAdapter = new ContentIgnoreAdapter(db, 1);
        __statusUpdater = new ContentStatusUpdater(db);
    }

    /** Fetches content based on content ID, course ID and content type list. */
    @Override
    public final DownloadSecondaryCourseContentEntity findActivity(int contentId, List<Integer> elementTypes, int courseId) {
        // The IN list is left open so that one ? per element type can be appended next.
        StringBuilder builder = new StringBuilder("SELECT * FROM download_secondary_course_content WHERE content_id = ? AND course_id = ? AND element_content_type IN(");
        int size = elementTypes.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        // The argument count is the two fixed ids plus one per element type; for example, three
        // types give IN(?,?,?) and 5 arguments. An empty list gives IN(), which SQLite accepts and
        // which matches no row, so the method then returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 2);
        query.bindLong(1, contentId);
        query.bindLong(2, courseId);
        int argIndex = 3;
        for (Integer elementType : elementTypes) {
            // A null element type binds SQL NULL, which never equals a column value under IN, so
            // it selects nothing.
            if (elementType == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, elementType.intValue());
            }
            argIndex++;
        }
        RoomDatabase db = __db;
        // This query runs synchronously on the calling thread, so Room throws here if the caller
        // is inside a coroutine transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        DownloadSecondaryCourseContentEntity entity;
        try {
            // Column indexes are looked up by name once, before any row is read, and a missing
            // column throws IllegalArgumentException.
            int indexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int indexOfCourseId = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int indexOfLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "language_id");
            int indexOfElementContentType = CursorUtil.getColumnIndexOrThrow(cursor, "element_content_type");
            int indexOfContentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
            int indexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
            int indexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(cursor, "assigned_lesson_id");
            int indexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            int indexOfSubParentId = CursorUtil.getColumnIndexOrThrow(cursor, "sub_parent_id");
            int indexOfAnalyticsDataType = CursorUtil.getColumnIndexOrThrow(cursor, "analytics_data_type");
            int indexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int indexOfDownloadPercent = CursorUtil.getColumnIndexOrThrow(cursor, "download_percent");
            int indexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            entity = null;
            // Only the first matching row is read. If several rows match the type list, which one
            // comes back depends on SQLite's scan order, and with no match entity stays null.
            if (cursor.moveToFirst()) {
                int contentIdValue = cursor.getInt(indexOfContentId);
                int courseIdValue = cursor.getInt(indexOfCourseId);
                int languageId = cursor.getInt(indexOfLanguageId);
                int elementContentType = cursor.getInt(indexOfElementContentType);
                String contentTitle = cursor.isNull(indexOfContentTitle) ? null : cursor.getString(indexOfContentTitle);
                String contentUrl = cursor.isNull(indexOfContentUrl) ? null : cursor.getString(indexOfContentUrl);
                int assignedLessonId = cursor.getInt(indexOfAssignedLessonId);
                int parentId = cursor.getInt(indexOfParentId);
                int subParentId = cursor.getInt(indexOfSubParentId);
                int analyticsDataType = cursor.getInt(indexOfAnalyticsDataType);
                int downloadStatus = cursor.getInt(indexOfDownloadStatus);
                int downloadPercent = cursor.getInt(indexOfDownloadPercent);
                String filePath = cursor.isNull(indexOfFilePath) ? null : cursor.getString(indexOfFilePath);
                long updatedAt = cursor.getLong(indexOfUpdatedAt);
                entity = new DownloadSecondaryCourseContentEntity(contentIdValue, courseIdValue, languageId, elementContentType,
                        contentTitle, contentUrl, assignedLessonId, parentId, subParentId, analyticsDataType,
                        downloadStatus, downloadPercent, filePath, updatedAt);
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled
            // RoomSQLiteQuery even when mapping throws.
            cursor.close();
            query.release();
        }
        return entity;
    }

    /** Returns the distinct element content types already downloaded for a specific `subParentId`. */
    @Override
    public final Object fetchActivityIds(int courseId, int subParentId, Continuation<? super List<Integer>> continuation) {
        // Rows count only when download_status is 4 and language_id equals the course's selected
        // language, and GROUP BY makes each element type appear once. If the course has no library
        // row, the subquery yields NULL and no row matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT element_content_type FROM download_secondary_course_content WHERE course_id = ? AND download_status = 4 AND language_id = (SELECT course.selected_language_id FROM My_library_course_model course WHERE course.course_id = ? LIMIT 1) AND sub_parent_id = ? GROUP BY element_content_type", 3);
        long courseIdArg = courseId;
        query.bindLong(1, courseIdArg);
        // courseId fills both the outer course_id and the subquery's course id.
        query.bindLong(2, courseIdArg);
        query.bindLong(3, subParentId);
        // The signal lets cancelling the coroutine cancel the running query.
        CancellationSignal signal = new CancellationSignal();
        Callable<List<Integer>> callable = new Callable<List<Integer>>() {
            @Override
            public final List<Integer> call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false);
                List<Integer> result;
                try {
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is element_content_type, and a NULL value is kept as a null
                        // list entry rather than skipped.
                        result.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    cursor.close();
                    // The query is released inside the callable because it is only used once the
                    // coroutine runs it.
                    query.release();
                }
                return result;
            }
        };
        // false means no transaction is opened, and the list reaches the caller through the
        // continuation.
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /** Runs the interface's default implementation inside a single transaction. */
    @Override
    public final void saveActivityProgress(List<DownloadSecondaryCourseContentEntity> list) {
        // If the default method throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back every write it made.
        RoomDatabase db = __db;
        db.beginTransaction();
        try {
            // The interface's default body is named explicitly because a plain call to
            // saveActivityProgress would recurse into this override.
            ActivityProgressStore.super.saveActivityProgress(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the download status and progress for a downloaded content item. */
    @Override
    public final void updateActivityStats(int contentId, int courseId, int languageId, int elementType, int status, int percent) {
        RoomDatabase db = __db;
        db.assertNotSuspendingTransaction();
        // The bind order follows the UPDATE text: status and percent fill SET, then content,
        // course, language and element type fill the WHERE clause.
        ContentStatusUpdater updater = __statusUpdater;
        androidx.sqlite.db.SupportSQLiteStatement stmt = updater.acquire();
        stmt.bindLong(1, status);
        stmt.bindLong(2, percent);
        stmt.bindLong(3, contentId);
        stmt.bindLong(4, courseId);
        stmt.bindLong(5, languageId);
        stmt.bindLong(6, elementType);
        db.beginTransaction();
        try {
            // Only rows matching all four key columns change; if none match, nothing is written
            // and no error is raised.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Releasing the statement back to the shared updater after endTransaction lets later
            // calls reuse the compiled UPDATE.
            updater.release(stmt);
        }
    }

    /** Inserts downloaded secondary content, replacing rows that already exist. */
    @Override
    public final void insertActivities(ArrayList<DownloadSecondaryCourseContentEntity> list) {
        RoomDatabase db = __db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter binds each entity to one reused statement in turn, and the surrounding
            // transaction makes the whole list commit or roll back together.
            __replaceAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Observes the non-pending downloads of the given types for the course's selected language. */
    @Override
    public final Flow<List<DownloadSecondaryCourseContentEntity>> observeActivity(int courseId, List<Integer> elementTypes, int subParentId) {
        // download_status NOT IN(1,0) leaves out rows with status 0 or 1, and language_id is tied
        // to the course's selected language as in fetchActivityIds.
        StringBuilder builder = new StringBuilder("SELECT * FROM download_secondary_course_content WHERE course_id = ? AND language_id = (SELECT course.selected_language_id FROM My_library_course_model course WHERE course.course_id = ? LIMIT 1) AND sub_parent_id = ? AND download_status NOT IN(1,0) AND element_content_type IN(");
        int size = elementTypes.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        // The fixed arguments are the course id twice and subParentId, hence size + 3; two element
        // types give IN(?,?) and 5 arguments, with the newest updated_at first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY updated_at DESC").toString(), size + 3);
        long courseIdArg = courseId;
        query.bindLong(1, courseIdArg);
        query.bindLong(2, courseIdArg);
        query.bindLong(3, subParentId);
        // Element types are bound from index 4 onward, after the three fixed arguments.
        int argIndex = 4;
        for (Integer elementType : elementTypes) {
            if (elementType == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, elementType.intValue());
            }
            argIndex++;
        }
        // Room re-runs the query whenever either table is invalidated, so a change to a course's
        // selected language also emits a new list.
        String[] tables = {"download_secondary_course_content", "My_library_course_model"};
        CachedActivityFlowCallable callable = new CachedActivityFlowCallable(this, query);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    /** Inserts a content item only if it does not exist in the database. */
    @Override
    public final void updateActivities(ArrayList<DownloadSecondaryCourseContentEntity> list) {
        RoomDatabase db = __db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Entities whose rows already exist are skipped, so the stored status, percent and
            // path of those rows do not change.
            __ignoreAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
