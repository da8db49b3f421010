/*
 * Shared UPDATE setting vdo_status and vdo_percentage on temp_content rows matching video_id, with
 * three placeholders bound in that order.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateVdoStatusAndPercentageByVideoIdStatement extends SharedSQLiteStatement {

    public UpdateVdoStatusAndPercentageByVideoIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE temp_content SET vdo_status = ?, vdo_percentage = ? WHERE video_id = ?";
    }
}
