/*
 * Maps each row of a prepared query into a DownloadSecondaryCourseContentEntity, running it on the
 * database of the DAO it is given. Each call opens a fresh cursor on the same query object, reads
 * the fourteen columns by name, and closes the cursor. The query is never released by call. It is
 * released only when the callable itself is finalized, so one instance can be run many times.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.downloads.model.DownloadSecondaryCourseContentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The query behind SecondaryContentDaoImpl.observeActivity: run again on each change of its
 * tables, so the statement is kept until the flow is gone.
 */
public final class CachedActivityFlowCallable implements Callable<List<DownloadSecondaryCourseContentEntity>> {
    /**
     * Only its __db field is read, as the database the query runs on.
     */
    private final SecondaryContentDaoImpl dao;
    /**
     * The caller binds it before construction, and call never rebinds it, so every run uses the
     * same arguments.
     */
    private final RoomSQLiteQuery query;

    public CachedActivityFlowCallable(SecondaryContentDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<DownloadSecondaryCourseContentEntity> call() {
        // There is no transaction and no cancellation signal, so each run reads the database as it
        // stands at that moment.
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            // Each lookup throws if its column is absent, so a query missing any of these fourteen
            // columns fails before a single row is read.
            int contentId = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            int courseId = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int languageId = CursorUtil.getColumnIndexOrThrow(cursor, "language_id");
            int elementContentType = CursorUtil.getColumnIndexOrThrow(cursor, "element_content_type");
            int contentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
            int contentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
            int assignedLessonId = CursorUtil.getColumnIndexOrThrow(cursor, "assigned_lesson_id");
            int parentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            int subParentId = CursorUtil.getColumnIndexOrThrow(cursor, "sub_parent_id");
            int analyticsDataType = CursorUtil.getColumnIndexOrThrow(cursor, "analytics_data_type");
            int downloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int downloadPercent = CursorUtil.getColumnIndexOrThrow(cursor, "download_percent");
            int filePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // Sized to the row count; a result with no rows gives an empty list, never null.
            List<DownloadSecondaryCourseContentEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only content_title, content_url and file_path keep NULL as null; the other
                // columns are read as primitives, with updated_at as a long.
                rows.add(new DownloadSecondaryCourseContentEntity(cursor.getInt(contentId), cursor.getInt(courseId),
                        cursor.getInt(languageId), cursor.getInt(elementContentType),
                        cursor.isNull(contentTitle) ? null : cursor.getString(contentTitle),
                        cursor.isNull(contentUrl) ? null : cursor.getString(contentUrl),
                        cursor.getInt(assignedLessonId), cursor.getInt(parentId), cursor.getInt(subParentId),
                        cursor.getInt(analyticsDataType), cursor.getInt(downloadStatus), cursor.getInt(downloadPercent),
                        cursor.isNull(filePath) ? null : cursor.getString(filePath), cursor.getLong(updatedAt)));
            }
            return rows;
        } finally {
            // The cursor is closed on every path, but the query stays open for the next run.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query goes back to Room's pool only when this callable is garbage collected.
        query.release();
    }
}
