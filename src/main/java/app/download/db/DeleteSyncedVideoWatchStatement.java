package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Removes only rows with synced = 1. Rows still marked 0 are kept.
 */
public final class DeleteSyncedVideoWatchStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM video_watch_table WHERE synced = 1";
    }

    public DeleteSyncedVideoWatchStatement(final Database database) {
        super(database);
    }
}
