/*
 * Shared, reusable statement that deletes every watch-time row already marked as synced, meaning
 * synced equals 1.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSyncedStatement extends SharedSQLiteStatement {

    public DeleteSyncedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM total_watch_time WHERE synced = 1";
    }
}
