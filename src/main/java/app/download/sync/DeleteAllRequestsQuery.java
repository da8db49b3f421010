package app.download.sync;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

public final class DeleteAllRequestsQuery extends SharedStatement {

    @Override
    public final String createQuery() {
        // No WHERE clause, so every row of requests is removed.
        return "DELETE FROM requests";
    }

    public DeleteAllRequestsQuery(Database database) {
        super(database);
    }
}
