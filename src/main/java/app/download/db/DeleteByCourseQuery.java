package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Removes every row of one course, whatever its language or status.
 */
public final class DeleteByCourseQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM download_course_content WHERE course_id = ?";
    }

    public DeleteByCourseQuery(Database database) {
        super(database);
    }
}
