package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Sets video_watch_time for one course and lesson pair. Bind the time first, then course_id, then
 * lesson_id.
 */
public final class UpdateVideoWatchTimeStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "UPDATE video_watch_table SET video_watch_time = ? WHERE course_id = ? AND lesson_id = ?";
    }

    public UpdateVideoWatchTimeStatement(final Database database) {
        super(database);
    }
}
