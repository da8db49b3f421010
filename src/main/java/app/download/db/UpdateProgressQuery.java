package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Placeholder order is watched_time, total_time, then content_id, and updateTimestamps binds in
 * that order.
 */
public final class UpdateProgressQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_course_content SET watched_time = ?, total_time = ? WHERE content_id = ?";
    }

    public UpdateProgressQuery(Database database) {
        super(database);
    }
}
