/*
 * Writes CourseLastTrack objects into course_last_track with INSERT OR REPLACE, binding its four
 * int fields by position.
 */
package app.download.db;

import app.downloads.model.CourseLastTrack;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final  class CourseLastTrackInsertAdapter extends EntityInsertionAdapter {
    public CourseLastTrackInsertAdapter(RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `course_last_track` (`course_id`,`folder_position`,`sub_folder_position`,`content_position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CourseLastTrack courseLastTrack = (CourseLastTrack) obj;
        // Bind positions 1 to 4 follow the column list in createQuery; subPosition fills
        // sub_folder_position.
        statement.bindLong(1, courseLastTrack.courseId);
        statement.bindLong(2, courseLastTrack.folderPosition);
        statement.bindLong(3, courseLastTrack.subPosition);
        statement.bindLong(4, courseLastTrack.contentPosition);
    }
}
