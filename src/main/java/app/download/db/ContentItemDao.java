package app.download.db;

import app.downloads.model.CourseLastTrack;

/**
 * The last-tracked lesson of each course (table course_last_track), as its Room implementation
 * reads and writes it.
 */
public interface ContentItemDao {

    CourseLastTrack getContentItem(int courseId);

    void insertContentItem(CourseLastTrack courseLastTrack);
}
