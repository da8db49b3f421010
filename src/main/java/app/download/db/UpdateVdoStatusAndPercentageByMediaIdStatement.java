package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final  class UpdateVdoStatusAndPercentageByMediaIdStatement extends c0_2 {
    @Override
    public final String c() {
        // Matches rows by media_id; every matching row gets the same status and percentage.
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE media_id = ?";
    }
    public UpdateVdoStatusAndPercentageByMediaIdStatement(x_2 database) {
        super(database);
    }
}
