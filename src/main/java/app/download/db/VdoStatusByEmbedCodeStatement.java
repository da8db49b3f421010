package app.download.db;

import app.db.sqlite.Database;
import app.db.sqlite.SharedStatement;

/**
 * One code is matched against embed_code, s3_url and media_id, so it needs three bindings.
 */
public final class VdoStatusByEmbedCodeStatement extends SharedStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET vdo_status = ? WHERE embed_code = ? OR s3_url= ? OR media_id= ?";
    }

    public VdoStatusByEmbedCodeStatement(final Database database) {
        super(database);
    }
}
