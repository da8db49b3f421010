package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final  class UpdateVdoStatusByVideoIdStatement extends c0_2 {
    @Override
    public final String c() {
        // Every temp_content row with this video_id is updated, not just one.
        return "UPDATE temp_content SET vdo_status = ? WHERE video_id = ?";
    }
    public UpdateVdoStatusByVideoIdStatement(x_2 database) {
        super(database);
    }
}
