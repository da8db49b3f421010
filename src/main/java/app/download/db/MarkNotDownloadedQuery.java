package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Sets download_status to 1 on every row with the given content_id, across courses.
 */
public final class MarkNotDownloadedQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_course_content SET download_status = 1 WHERE content_id = ?";
    }

    public MarkNotDownloadedQuery(Database database) {
        super(database);
    }
}
