/*
 * Reads and writes video_watch_table, which stores per-lesson watch time together with a synced
 * flag. Each write runs inside its own transaction, through a Room adapter or a shared delete
 * statement built once in the constructor. The synced flag splits the table: getAll returns only
 * rows with synced 0, clear deletes only rows with synced 1, and insertAll overwrites existing
 * rows matched by course_id and lesson_id. insert adds or replaces a single row.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.caldanix.android.database.entity.VideoWatchData;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class VideoWatchDaoImpl implements VideoWatchDao {
    public final RoomDatabase database;

    public final VideoWatchInsertAdapter insertAdapter;

    public final VideoWatchUpdateAdapter updateAdapter;

    /**
     * The statement clear() runs, deleting only rows already marked as synced.
     */
    public final DeleteSyncedVideoWatchStatement deleteSyncedStatement;

    public final VideoWatchDeletionAdapter deletionAdapter;

    /**
     * The adapters and statements are created once per DAO and reused for every call.
     */
    public VideoWatchDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new VideoWatchInsertAdapter(database, 1);
        this.updateAdapter = new VideoWatchUpdateAdapter(database, 0);
        new DeleteAllVideoWatchStatement(database);
        this.deleteSyncedStatement = new DeleteSyncedVideoWatchStatement(database);
        this.deletionAdapter = new VideoWatchDeletionAdapter(database);
        new UpdateVideoWatchTimeStatement(database);
    }

    @Override
    public void insert(final VideoWatchData videoWatchData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(videoWatchData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList<VideoWatchData> getAll() {
        // The single placeholder is bound to 0 on the next lines, so only unsynced rows are
        // returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video_watch_table WHERE synced = ?", 1);
        // Reset per row: it starts at 1, drops to 0 when the row's synced column is 0, and is set
        // back to 1 after the row is added.
        int syncedFlag = 1;
        statement.bindLong(1, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            // Columns are resolved by name, so the column order of SELECT * does not matter.
            final int courseIdIndex = CursorUtil.getColumnIndex(query, "course_id");
            final int courseTypeIndex = CursorUtil.getColumnIndex(query, "course_type");
            final int courseTypeIdIndex = CursorUtil.getColumnIndex(query, "course_type_id");
            final int watchTimeIndex = CursorUtil.getColumnIndex(query, "video_watch_time");
            final int lessonIdIndex = CursorUtil.getColumnIndex(query, "lesson_id");
            final int videoIdIndex = CursorUtil.getColumnIndex(query, "video_id");
            final int videoTotalTimeIndex = CursorUtil.getColumnIndex(query, "video_total_time");
            final int syncedIndex = CursorUtil.getColumnIndex(query, "synced");
            final int contentIdIndex = CursorUtil.getColumnIndex(query, "content_id");
            final int assignedLessonIdIndex = CursorUtil.getColumnIndex(query, "assigned_lesson_id");
            final int lessonNameIndex = CursorUtil.getColumnIndex(query, "lesson_name");
            final int videoTypeIdIndex = CursorUtil.getColumnIndex(query, "video_type_id");
            final int languageIdIndex = CursorUtil.getColumnIndex(query, "language_id");
            final int trackableIndex = CursorUtil.getColumnIndex(query, "trackable");
            final ArrayList<VideoWatchData> list = new ArrayList<VideoWatchData>(query.getCount());
            while (query.moveToNext()) {
                final String noLessonName = null;
                final int courseId = query.getInt(courseIdIndex);
                String courseType;
                if (query.isNull(courseTypeIndex)) {
                    courseType = null;
                } else {
                    courseType = query.getString(courseTypeIndex);
                }
                final int courseTypeId = query.getInt(courseTypeIdIndex);
                // video_watch_time is read into the constructor's watch-time argument; the insert
                // and update adapters write that column from getLastTimestamp.
                final long watchTime = query.getLong(watchTimeIndex);
                final int lessonId = query.getInt(lessonIdIndex);
                String videoId;
                if (query.isNull(videoIdIndex)) {
                    videoId = null;
                } else {
                    videoId = query.getString(videoIdIndex);
                }
                final long videoTotalTime = query.getLong(videoTotalTimeIndex);
                // Example: a row with synced 0 sets the flag to 0, so its VideoWatchData gets
                // synced false. Because the query asks only for synced 0, each returned object
                // ends up with synced false.
                if (query.getInt(syncedIndex) == 0) {
                    syncedFlag = 0;
                }
                final int contentId = query.getInt(contentIdIndex);
                final int assignedLessonId = query.getInt(assignedLessonIdIndex);
                String lessonName;
                if (query.isNull(lessonNameIndex)) {
                    lessonName = noLessonName;
                } else {
                    lessonName = query.getString(lessonNameIndex);
                }
                final int videoTypeId = query.getInt(videoTypeIdIndex);
                final int languageId = query.getInt(languageIdIndex);
                Integer trackable;
                if (query.isNull(trackableIndex)) {
                    trackable = null;
                } else {
                    // trackable stays an Integer so a NULL column comes back as null, not 0.
                    trackable = query.getInt(trackableIndex);
                }
                list.add(new VideoWatchData(courseType, courseId, courseTypeId, watchTime, lessonId, videoId, videoTotalTime, syncedFlag != 0, contentId, assignedLessonId, lessonName, videoTypeId, languageId, trackable));
                // Resetting here keeps one row's synced value from carrying over to the next.
                syncedFlag = 1;
            }
            return list;
        } finally {
            // The cursor is closed and the pooled query released even when building a row throws.
            query.close();
            statement.release();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteSyncedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteSyncedStatement.release(acquire);
        }
    }

    /**
     * Despite the name, each item goes through the update adapter: the existing row with the same
     * course_id and lesson_id is overwritten, and an item with no matching row changes nothing.
     * All items share one transaction.
     */
    @Override
    public void insertAll(final List<VideoWatchData> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final List<VideoWatchData> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
