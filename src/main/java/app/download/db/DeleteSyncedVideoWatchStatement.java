/*
 * Holds Room's shared statement that deletes only rows whose synced flag is 1, leaving unsynced
 * rows in video_watch_table.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSyncedVideoWatchStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM video_watch_table WHERE synced = 1";
    }

    public DeleteSyncedVideoWatchStatement(final RoomDatabase database) {
        super(database);
    }
}
