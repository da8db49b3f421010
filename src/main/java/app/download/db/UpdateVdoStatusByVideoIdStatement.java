/*
 * Shared UPDATE setting only vdo_status on temp_content rows matching video_id, bound by
 * TempContentDaoImpl.updateContentName.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final  class UpdateVdoStatusByVideoIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE temp_content SET vdo_status = ? WHERE video_id = ?";
    }
    public UpdateVdoStatusByVideoIdStatement(RoomDatabase database) {
        super(database);
    }
}
