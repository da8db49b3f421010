package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final class UpdateVdoStatusAndPercentageByVideoIdStatement extends c0_2 {

    public UpdateVdoStatusAndPercentageByVideoIdStatement(x_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // Sets both vdo_status and vdo_percentage on every row that matches video_id.
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE video_id = ?";
    }
}
