/*
 * Stores and reads one position record per course in course_last_track: folder, sub-folder and
 * content positions. getContentItem queries synchronously on the caller's thread and returns null
 * when no row has the given course_id. insertContentItem writes through
 * CourseLastTrackInsertAdapter inside a transaction. Both methods block and assert they are not
 * inside a suspending transaction.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.caldanix.android.database.AppDatabase;

import app.downloads.model.CourseLastTrack;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final  class CourseLastTrackDaoImpl implements ContentItemDao {
    public final RoomDatabase database;
    public final CourseLastTrackInsertAdapter insertAdapter;

    public CourseLastTrackDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new CourseLastTrackInsertAdapter(database, 1);
    }

    @Override
    public CourseLastTrack getContentItem(int courseId) {
        // The query has a single placeholder, so only one bind follows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM course_last_track WHERE course_id = ?", 1);
        acquire.bindLong(1, courseId);
        this.database.assertNotSuspendingTransaction();
        CourseLastTrack courseLastTrack = null;
        Cursor queryResult = DBUtil.query(this.database, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "course_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "folder_position");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "sub_folder_position");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "content_position");
            // Only the first matching row is read; with no match courseLastTrack stays null and
            // null is returned.
            if (queryResult.moveToFirst()) {
                // Constructor order is course_id, folder_position, sub_folder_position,
                // content_position; all four are ints, so swapping two indexes here would mix
                // positions without any error.
                courseLastTrack = new CourseLastTrack(queryResult.getInt(columnIndexOrThrow), queryResult.getInt(columnIndexOrThrow2), queryResult.getInt(columnIndexOrThrow3), queryResult.getInt(columnIndexOrThrow4));
            }
            return courseLastTrack;
        } finally {
            // The cursor is closed and the query returned to Room's pool whether the read returns
            // or throws.
            queryResult.close();
            acquire.release();
        }
    }

    @Override
    public void insertContentItem(CourseLastTrack courseLastTrack) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Conflicts with an existing row are resolved by the adapter's INSERT OR REPLACE,
            // overwriting the stored positions.
            this.insertAdapter.insert(courseLastTrack);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
