/*
 * Room callable that reads every watch-time row of its query into a TotalWatchTimeEntity array.
 * Column positions are resolved by name once, then each row is converted in cursor order. Unlike
 * the other query callables, it closes the cursor and releases the query at the end of each call.
 */
package app.download.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import app.downloads.model.TotalWatchTimeEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Returns every row as a TotalWatchTimeEntity array, in cursor order.
 */
public final class LessonVideoQuery implements Callable<TotalWatchTimeEntity[]> {
    public final WatchTimeDaoImpl database;
    public final RoomSQLiteQuery query;

    public LessonVideoQuery(WatchTimeDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public TotalWatchTimeEntity[] call() throws Exception {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
            int assignedLessonIdColumnIndex = CursorUtil.getColumnIndex(cursor, "assigned_lesson_id");
            int contentTypeColumnIndex = CursorUtil.getColumnIndex(cursor, "content_type");
            int courseIdColumnIndex = CursorUtil.getColumnIndex(cursor, "course_id");
            int lessonIdColumnIndex = CursorUtil.getColumnIndex(cursor, "lesson_id");
            int totalWatchTimeColumnIndex = CursorUtil.getColumnIndex(cursor, "total_watch_time");
            int videoIdColumnIndex = CursorUtil.getColumnIndex(cursor, "video_id");
            int syncedColumnIndex = CursorUtil.getColumnIndex(cursor, "synced");

            // The array is sized by the row count, so a query with no rows yields a zero-length
            // array, never null.
            TotalWatchTimeEntity[] watchTimeEntityRows = new TotalWatchTimeEntity[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                int assignedLessonId = cursor.getInt(assignedLessonIdColumnIndex);
                // content_type and video_id are the only nullable strings here; a SQL NULL becomes
                // a Java null.
                String contentType = cursor.isNull(contentTypeColumnIndex) ? null : cursor.getString(contentTypeColumnIndex);
                int courseId = cursor.getInt(courseIdColumnIndex);
                int lessonId = cursor.getInt(lessonIdColumnIndex);
                int totalWatchTime = cursor.getInt(totalWatchTimeColumnIndex);
                String videoId = cursor.isNull(videoIdColumnIndex) ? null : cursor.getString(videoIdColumnIndex);
                // Booleans are stored as integers. A stored 1 gives true, 0 gives false, and any
                // other non-zero value also gives true.
                boolean isSynced = cursor.getInt(syncedColumnIndex) != 0;
                TotalWatchTimeEntity watchTimeEntity = new TotalWatchTimeEntity(id, assignedLessonId, contentType, courseId, lessonId, totalWatchTime, videoId, isSynced);
                watchTimeEntityRows[index] = watchTimeEntity;
                index++;
            }
            return watchTimeEntityRows;

        } finally {
            cursor.close();
            // Releasing here returns the query to Room's pool, so this callable must not be called
            // a second time.
            query.release();
        }
    }
}
