/*
 * Shared DELETE with no placeholders that removes every row of recent_courses, so nothing needs
 * binding before it runs.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class RecentCoursesDelete extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM recent_courses";
    }

    public RecentCoursesDelete(RoomDatabase database) {
        super(database);
    }
}
