/*
 * Holds Room's shared statement that sets vdo_status on offline_content rows whose video_id equals
 * the bound value.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VdoStatusByVideoIdStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET vdo_status = ? WHERE video_id = ?";
    }

    public VdoStatusByVideoIdStatement(final RoomDatabase database) {
        super(database);
    }
}
