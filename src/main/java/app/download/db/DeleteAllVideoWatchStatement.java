package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Shared statement that removes every row of video_watch_table, synced or not.
 */
public final class DeleteAllVideoWatchStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM video_watch_table";
    }

    public DeleteAllVideoWatchStatement(final Database database) {
        super(database);
    }
}
