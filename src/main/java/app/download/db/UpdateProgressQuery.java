/*
 * Holds a reusable Room SharedSQLiteStatement that sets watched_time, then total_time, on every
 * download_course_content row with the bound content_id, binding arguments in that order.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateProgressQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_course_content SET watched_time = ?, total_time = ? WHERE content_id = ?";
    }

    public UpdateProgressQuery(RoomDatabase database) {
        super(database);
    }
}
