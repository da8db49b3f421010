package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final  class UpdateTotalAndWatchedTimeStatement extends c0_2 {
    @Override
    public final String c() {
        // Keyed by the id column, so every temp_content row with that id changes.
        return "UPDATE temp_content SET total_time = ?, watched_time = ? WHERE id = ?";
    }
    public UpdateTotalAndWatchedTimeStatement(x_2 database) {
        super(database);
    }

}
