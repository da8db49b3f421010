/*
 * Holds Room's shared, reusable statement that empties video_watch_table; a caller acquires it,
 * executes it, then releases it back for reuse.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllVideoWatchStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM video_watch_table";
    }

    public DeleteAllVideoWatchStatement(final RoomDatabase database) {
        super(database);
    }
}
