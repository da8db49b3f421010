/*
 * Runs one prepared Room query against the watch-time DAO's database and turns each result row
 * into a TotalWatchTimeEntity. Column indices are found once, then every row is read by index into
 * the entity's eight constructor arguments, in constructor order.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.TotalWatchTimeEntity;

/**
 * Maps every total_watch_time row of the query to a TotalWatchTimeEntity, in cursor order. The
 * query is released after the one call.
 */
public final class UnsyncedWatchTimeCallable implements Callable<List<TotalWatchTimeEntity>> {
    public final WatchTimeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public UnsyncedWatchTimeCallable(WatchTimeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<TotalWatchTimeEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            // Indices are looked up by name before the loop, so the query's column order does not
            // matter; a missing column throws here, before any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int assignedLessonId = CursorUtil.getColumnIndexOrThrow(cursor, "assigned_lesson_id");
            int contentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int courseId = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int lessonId = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
            int totalWatchTime = CursorUtil.getColumnIndexOrThrow(cursor, "total_watch_time");
            int videoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int synced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            List<TotalWatchTimeEntity> rows = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops after the last row.
            while (cursor.moveToNext()) {
                // content_type and video_id are NOT NULL columns; synced is non-zero for true.
                rows.add(new TotalWatchTimeEntity(cursor.getInt(id), cursor.getInt(assignedLessonId), cursor.getString(contentType),
                        cursor.getInt(courseId), cursor.getInt(lessonId), cursor.getInt(totalWatchTime), cursor.getString(videoId),
                        cursor.getInt(synced) != 0));
            }
            return rows;
        } finally {
            // Both steps run even when mapping a row throws, so the cursor is closed and the query
            // goes back to Room's pool either way.
            cursor.close();
            query.release();
        }
    }
}
