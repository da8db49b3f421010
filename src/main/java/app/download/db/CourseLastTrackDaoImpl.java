package app.download.db;

import android.database.Cursor;

import com.caldanix.android.database.AppDatabase;

import app.downloads.model.CourseLastTrack;
import app.db.sqlite.x_2;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

public final  class CourseLastTrackDaoImpl implements ContentItemDao {
    public final x_2 database;
    public final CourseLastTrackInsertAdapter insertAdapter;

    public CourseLastTrackDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new CourseLastTrackInsertAdapter(database, 1);
    }

    @Override
    public CourseLastTrack getContentItem(int courseId) {
        // Reads the track row for one course; gives null when no row has that course_id.
        z acquire = z.e(1, "SELECT * FROM course_last_track WHERE course_id = ?");
        acquire.p1(1, courseId);
        this.database.b();
        CourseLastTrack courseLastTrack = null;
        Cursor queryResult = b_2.b(this.database, acquire, false);
        try {
            int columnIndexOrThrow = a_2.b("course_id", queryResult);
            int columnIndexOrThrow2 = a_2.b("folder_position", queryResult);
            int columnIndexOrThrow3 = a_2.b("sub_folder_position", queryResult);
            int columnIndexOrThrow4 = a_2.b("content_position", queryResult);
            // Only the first row is read; any further rows with the same course_id are ignored.
            if (queryResult.moveToFirst()) {
                courseLastTrack = new CourseLastTrack(queryResult.getInt(columnIndexOrThrow), queryResult.getInt(columnIndexOrThrow2), queryResult.getInt(columnIndexOrThrow3), queryResult.getInt(columnIndexOrThrow4));
            }
            return courseLastTrack;
        } finally {
            // Runs on both return and exception, so the cursor is always closed before the method
            // exits.
            queryResult.close();
            acquire.l();
        }
    }

    @Override
    public void insertContentItem(CourseLastTrack courseLastTrack) {
        this.database.b();
        this.database.c();
        try {
            // p() is reached only if j() returns; if the insert throws, p() is skipped and only
            // k() runs.
            this.insertAdapter.j(courseLastTrack);
            this.database.p();
        } finally {
            this.database.k();
        }
    }
}
