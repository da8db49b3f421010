/*
 * Shared UPDATE setting vdo_status and vdo_percentage on temp_content rows matching embed_code;
 * TempContentDaoImpl.updateTextUploadUrl acquires, binds and releases it.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final  class UpdateVdoStatusAndPercentageByEmbedCodeStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE embed_code = ?";
    }
    public UpdateVdoStatusAndPercentageByEmbedCodeStatement(RoomDatabase database) {
        super(database);
    }
}
