/*
 * Shared UPDATE setting vdo_status and vdo_percentage on temp_content rows matching media_id;
 * TempContentDaoImpl.updateContentField acquires, binds and releases it.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final  class UpdateVdoStatusAndPercentageByMediaIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE media_id = ?";
    }
    public UpdateVdoStatusAndPercentageByMediaIdStatement(RoomDatabase database) {
        super(database);
    }
}
