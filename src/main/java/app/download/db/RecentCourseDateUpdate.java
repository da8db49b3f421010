/*
 * Holds a reusable UPDATE that sets date for one course; placeholder 1 takes the date and
 * placeholder 2 the course_id.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class RecentCourseDateUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE recent_courses SET  date = ? WHERE course_id = ?";
    }

    public RecentCourseDateUpdate(RoomDatabase database) {
        super(database);
    }
}
