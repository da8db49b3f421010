/*
 * Holds Room's shared statement that sets video_watch_time on rows matching both a course_id and a
 * lesson_id, bound in that order.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateVideoWatchTimeStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE video_watch_table SET video_watch_time = ? WHERE course_id = ? AND lesson_id = ?";
    }

    public UpdateVideoWatchTimeStatement(final RoomDatabase database) {
        super(database);
    }
}
