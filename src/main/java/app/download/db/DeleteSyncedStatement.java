package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

public final class DeleteSyncedStatement extends SharedStatement {

    public DeleteSyncedStatement(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Only rows stored with synced true, bound as 1, are deleted.
        return "DELETE FROM total_watch_time WHERE synced = 1";
    }
}
