/*
 * Shared UPDATE setting total_time and watched_time on temp_content rows with a given id;
 * TempContentDaoImpl.updateDownloadStatus binds its three placeholders.
 */
package app.download.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final  class UpdateTotalAndWatchedTimeStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE temp_content SET total_time = ?, watched_time = ? WHERE id = ?";
    }
    public UpdateTotalAndWatchedTimeStatement(RoomDatabase database) {
        super(database);
    }

}
