package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * Sets vdo_status on every row with the given video_id. Bind the status first, then the id.
 */
public final class VdoStatusByVideoIdStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET vdo_status = ? WHERE video_id = ?";
    }

    public VdoStatusByVideoIdStatement(final Database database) {
        super(database);
    }
}
