package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Updates both time columns for the row whose id matches. Placeholders are total, watched, then
 * id.
 */
public final class UpdateProgressStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET total_time = ?, watched_time = ? WHERE id = ?";
    }

    public UpdateProgressStatement(final Database database) {
        super(database);
    }
}
