/*
 * Holds Room's shared statement that sets vdo_status on offline_content rows whose embed_code,
 * s3_url or media_id equals the bound key.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VdoStatusByEmbedCodeStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET vdo_status = ? WHERE embed_code = ? OR s3_url= ? OR media_id= ?";
    }

    public VdoStatusByEmbedCodeStatement(final RoomDatabase database) {
        super(database);
    }
}
