package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Deletes every row of download_course_content, with no filter at all.
 */
public final class DeleteAllContentQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM download_course_content";
    }

    public DeleteAllContentQuery(Database database) {
        super(database);
    }
}
