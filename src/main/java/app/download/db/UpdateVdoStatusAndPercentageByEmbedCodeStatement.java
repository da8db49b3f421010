package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final  class UpdateVdoStatusAndPercentageByEmbedCodeStatement extends c0_2 {
    @Override
    public final String c() {
        // Matches rows by embed_code; a NULL parameter matches nothing, since = NULL is never true
        // in SQL.
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE embed_code = ?";
    }
    public UpdateVdoStatusAndPercentageByEmbedCodeStatement(x_2 database) {
        super(database);
    }
}
