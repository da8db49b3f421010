package app.download.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.db.sqlite.SqlQuery;
import app.downloads.model.WatchTimeEntity;
import dbutil.CursorUtil;
import dbutil.DBUtil;

/**
 * Returns every row as a WatchTimeEntity array, in cursor order.
 */
public final class LessonVideoQuery implements Callable<WatchTimeEntity[]> {
    public final WatchTimeDaoImpl database;
    public final SqlQuery query;

    public LessonVideoQuery(WatchTimeDaoImpl database, SqlQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public WatchTimeEntity[] call() throws Exception {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int idColumnIndex = CursorUtil.getColumnIndex("id", cursor);
            int assignedLessonIdColumnIndex = CursorUtil.getColumnIndex("assigned_lesson_id", cursor);
            int contentTypeColumnIndex = CursorUtil.getColumnIndex("content_type", cursor);
            int courseIdColumnIndex = CursorUtil.getColumnIndex("course_id", cursor);
            int lessonIdColumnIndex = CursorUtil.getColumnIndex("lesson_id", cursor);
            int totalWatchTimeColumnIndex = CursorUtil.getColumnIndex("total_watch_time", cursor);
            int videoIdColumnIndex = CursorUtil.getColumnIndex("video_id", cursor);
            int syncedColumnIndex = CursorUtil.getColumnIndex("synced", cursor);

            // The length equals the row count, so each row fills the next slot. An empty result
            // gives a zero-length array.
            WatchTimeEntity[] watchTimeEntityRows = new WatchTimeEntity[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                int assignedLessonId = cursor.getInt(assignedLessonIdColumnIndex);
                String contentType = cursor.isNull(contentTypeColumnIndex) ? null : cursor.getString(contentTypeColumnIndex);
                int courseId = cursor.getInt(courseIdColumnIndex);
                int lessonId = cursor.getInt(lessonIdColumnIndex);
                int totalWatchTime = cursor.getInt(totalWatchTimeColumnIndex);
                String videoId = cursor.isNull(videoIdColumnIndex) ? null : cursor.getString(videoIdColumnIndex);
                // synced is stored as an integer. Any nonzero value reads as true, for example 1
                // or 2 becomes true and 0 becomes false.
                boolean isSynced = cursor.getInt(syncedColumnIndex) != 0;
                WatchTimeEntity watchTimeEntity = new WatchTimeEntity(id, assignedLessonId, contentType, courseId, lessonId, totalWatchTime, videoId, isSynced);
                watchTimeEntityRows[index] = watchTimeEntity;
                index++;
            }
            return watchTimeEntityRows;

        } finally {
            cursor.close();
            // The query is released after the first call, so this object supports one call only.
            query.release();
        }
    }
}
