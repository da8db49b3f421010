package app.download.db;

import app.downloads.model.CourseLastTrack;
import c7.f_2;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

public final  class CourseLastTrackInsertAdapter extends h_2 {
    public CourseLastTrackInsertAdapter(x_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String c() {
        // Placeholder order must match the column list; when a row conflicts on a unique key,
        // SQLite replaces the existing row.
        return "INSERT OR REPLACE INTO `course_last_track` (`course_id`,`folder_position`,`sub_folder_position`,`content_position`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        CourseLastTrack courseLastTrack = (CourseLastTrack) obj;
        // Positions 1 to 4 follow the column order of the INSERT in c().
        statement.p1(1, courseLastTrack.courseId);
        statement.p1(2, courseLastTrack.folderPosition);
        statement.p1(3, courseLastTrack.subFolderPosition);
        statement.p1(4, courseLastTrack.contentPosition);
    }
}
